/*
 * Writes info-level logcat messages under the fixed tag "HOGame".
 */
package com.brisaro.HOGame;

import android.util.Log;

public class GameLog {
	public static final String TAG = "HOGame";

	public static void log(String message) {
		Log.i(TAG, message);
	}
}
