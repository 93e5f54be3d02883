/* Stand-in for the Gami pay/login SDK, which can't be had here: only what the game calls. */
package com.lanvevex.paysdk.interfaces;

public interface RoleLoadedCallbackListener {
	void onRoleLoadedFinished(int code, String msg);
}
