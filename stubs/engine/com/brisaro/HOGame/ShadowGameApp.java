/*
 * Stand-in for the game's native engine, which is not rebuilt: under Robolectric this shadow takes
 * GameApp's native callbacks and logs what the engine receives under the tag "engine".
 */
package com.brisaro.HOGame;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(GameApp.class)
public class ShadowGameApp extends ShadowActivity {
	public static final String TAG = "engine";

	@Implementation
	protected static void ncallback_SetContentType(int contentType) {
		Log.i(TAG, "content type " + contentType);
	}

	@Implementation
	protected static void ncallback_1a9d7dd0cb9454bc6e0c06d25d66638c(String uid, String arg1, String arg2,
			String sessionToken) {
		Log.i(TAG, "login " + uid + " [" + arg1 + "] [" + arg2 + "] " + sessionToken);
	}

	@Implementation
	protected static void ncallback_ResourcesUnpacked() {
		Log.i(TAG, "resources unpacked");
	}
}
