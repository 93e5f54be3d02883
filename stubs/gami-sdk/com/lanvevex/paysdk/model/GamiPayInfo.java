/* Stand-in for the Gami pay/login SDK, which can't be had here: only what the game calls. */
package com.lanvevex.paysdk.model;

public class GamiPayInfo {
	private String serverid;
	private String servername;
	private String rolename;
	private int rolelevel;
	private int price;
	private boolean priceFixed;
	private String ext;
	private String cporderid;
	private String productName;

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setRolelevel(int rolelevel) {
		this.rolelevel = rolelevel;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPriceFixed(boolean priceFixed) {
		this.priceFixed = priceFixed;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setCporderid(String cporderid) {
		this.cporderid = cporderid;
	}

	public String getCporderid() {
		return cporderid;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	@Override
	public String toString() {
		return "order " + cporderid + " server " + serverid + " " + servername + " role " + rolename + " level "
				+ rolelevel + " price " + price + (priceFixed ? " fixed" : "") + " product [" + productName + "] ext "
				+ ext;
	}
}
