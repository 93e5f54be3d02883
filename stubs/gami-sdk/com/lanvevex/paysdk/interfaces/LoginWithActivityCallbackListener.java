/* Stand-in for the Gami pay/login SDK, which can't be had here: only what the game calls. */
package com.lanvevex.paysdk.interfaces;

public interface LoginWithActivityCallbackListener extends LoginCallbackListener {
	// The change-account view's listener: the same callback as login.
}
