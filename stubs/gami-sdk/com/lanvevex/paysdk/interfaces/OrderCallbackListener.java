/* Stand-in for the Gami pay/login SDK, which can't be had here: only what the game calls. */
package com.lanvevex.paysdk.interfaces;

public interface OrderCallbackListener {
	void onOrderCallback(String cpOrderId, int statusCode, String msg);
}
