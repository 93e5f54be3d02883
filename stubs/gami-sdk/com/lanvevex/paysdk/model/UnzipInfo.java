/* Stand-in for the Gami pay/login SDK, which can't be had here: only what the game calls. */
package com.lanvevex.paysdk.model;

public class UnzipInfo {
	private boolean enableOverride;
	private boolean useCustomizedActivity;
	private String storageFolderAbsolutePath;

	public void setEnableOverride(boolean enableOverride) {
		this.enableOverride = enableOverride;
	}

	public boolean isEnableOverride() {
		return enableOverride;
	}

	public void setUseCustomizedActivtiy(boolean useCustomizedActivity) {
		this.useCustomizedActivity = useCustomizedActivity;
	}

	public void setStorageFolderAbsolutePath(String storageFolderAbsolutePath) {
		this.storageFolderAbsolutePath = storageFolderAbsolutePath;
	}

	public String getStorageFolderAbsolutePath() {
		return storageFolderAbsolutePath;
	}
}
