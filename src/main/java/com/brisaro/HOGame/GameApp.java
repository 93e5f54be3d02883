/*
 * Each lifecycle callback runs the framework's handling first (super) and then the matching method
 * on the BaseSdk held in sdk. The adapter is given the activity before its own onCreate runs.
 * Events bound for the engine leave through the static native methods, which are bound when the
 * static initializer loads the native library.
 */
package com.brisaro.HOGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's launcher activity. It creates the platform adapter, forwards its lifecycle to it and
 * carries the native engine's callbacks.
 */
public class GameApp extends Activity {
	static {
		// If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class is
		// unusable.
		System.loadLibrary("game");
	}

	/**
	 * This field is public and not final, so another BaseSdk can be swapped in after launch, as
	 * the tests do. The new adapter then needs its own setActivity call, because only onCreate
	 * makes that call here.
	 */
	public BaseSdk sdk = new GamiSdk();

	public static native void ncallback_SetContentType(int contentType);

	public static native void ncallback_1a9d7dd0cb9454bc6e0c06d25d66638c(String uid, String arg1, String arg2,
			String sessionToken);

	public static native void ncallback_ResourcesUnpacked();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdk.setActivity(this);
		sdk.onCreate(savedInstanceState);
	}

	public String getLocalizedString(String name) {
		// For a name with no string resource, getIdentifier returns 0 and getString(0) throws
		// Resources.NotFoundException.
		return getString(getResources().getIdentifier(name, "string", getPackageName()));
	}

	public void quitGame() {
		finish();
	}

	public void onResourcesUnpacked() {
		ncallback_ResourcesUnpacked();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so the framework does not finish the activity here.
		// Finishing is left to what the adapter does in these two calls.
		sdk.onBackPressed();
		sdk.showExitDialog();
	}

	@Override
	protected void onStart() {
		super.onStart();
		sdk.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sdk.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdk.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdk.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		sdk.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sdk.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sdk.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdk.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		sdk.onLowMemory();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		sdk.onWindowFocusChanged();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		sdk.onSaveInstanceState();
	}
}
