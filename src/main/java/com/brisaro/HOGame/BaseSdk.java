/*
 * Provides the default platform hooks that the game calls for login, payment, role reporting,
 * lifecycle and events. Every method is a no-op or returns a neutral value except setActivity,
 * submitRoleInfo and showExitDialog, so a subclass overrides only what its platform needs. The
 * activity field is the shared state: setActivity sets it, and it must be set before
 * showExitDialog, which reads localized strings from it and calls quitGame on it.
 */
package com.brisaro.HOGame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class BaseSdk {

	/**
	 * Stays null until setActivity runs; GamiSdk reads it for each of its SDK calls.
	 */
	public GameApp activity = null;

	public void setActivity(GameApp GameActivity) {
		activity = GameActivity;
	}

	public String getPlatformName() {
		return "";
	}

	/**
	 * GamiSdk does not override this, so it also reports false.
	 */
	public boolean isEnabled() {
		return false;
	}

	public void login() {
	}

	public void onLoginType(int loginType) {
	}

	public void onInit() {
	}

	public void switchAccount() {
	}

	public void pay(String orderId, String rmb, String productName, String productId, String appName, String userName,
			String spUid, String payCallbackUrl, String AdditionalDesc, String balance, String vipLevel, String level,
			String guild, String avatarName, String avatarID, String serverName, String spProductId, String serverId,
			String avatarCreateTime) {

	}

	/**
	 * GamiSdk overrides only the longer pay overload, so this short form stays a no-op there too.
	 */
	public void pay(String orderId, String rmb, String productName, String productId, String appName, String userName,
			String spUid, String payCallbackUrl) {

	}

	public void onRoleLoaded(String uId, String roleId, String roleName, String roleLevel, String serverName,
			int serverId, String GuildName) {

	}

	/**
	 * Drops avatarCreateTime and forwards the rest to onRoleLoaded, so a subclass that overrides
	 * onRoleLoaded receives role reports from both entry points.
	 */
	public void submitRoleInfo(String uId, String roleId, String roleName, String roleLevel, String serverName,
			int serverId, String GuildName, String avatarCreateTime) {
		onRoleLoaded(uId, roleId, roleName, roleLevel, serverName, serverId, GuildName);
	}

	public void onError(int errorCode) {
	}

	public void onStart() {

	}

	public void onRestart() {

	}

	public void onStop() {

	}

	public void onDestroy() {

	}

	public void submitUserData(String uId, String roleId, String roleName, String serverName, String serverId,
			String channelId, String channelName) {
	}

	/**
	 * Needs activity to be set; with a null activity this throws NullPointerException before any
	 * dialog appears.
	 */
	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
				.setTitle(this.activity.getLocalizedString("Notification"))
				.setMessage(this.activity.getLocalizedString("LeaveGame"));
		builder.setPositiveButton(this.activity.getLocalizedString("Yes"), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Choosing Yes hands control to the activity's quitGame.
				activity.quitGame();
			}
		});
		// The listener is empty: the dialog dismisses itself on the click and the game keeps
		// running.
		builder.setNegativeButton(this.activity.getLocalizedString("No"), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void onCreate(Bundle savedInstanceState) {

	}

	public void onBackPressed() {

	}

	public void onResume() {

	}

	public void onLowMemory() {

	}

	public void onWindowFocusChanged() {

	}

	public void onPause() {

	}

	public void onSaveInstanceState() {

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void onNewIntent(Intent intent) {

	}

	public void setLanguage(String language) {

	}

	public void onGameEvent(String command, String arg1, String arg2) {

	}

	public void createRole(String Uid, String roleid, String Rolename, String roleLevel, String ServerName,
			int ServerID, String avatarCreateTime) {

	}

	public void onReset() {

	}

	public void onTextInput(String inputText, int KeyboardId) {

	}
}
