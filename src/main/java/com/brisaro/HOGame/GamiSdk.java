/*
 * Binds the game to the GamiPlaySDKManager platform SDK, and setActivity drives its start-up. That
 * start-up runs the SDK create hook, initializes the SDK, runs a content check that tells GameApp
 * which content type to use, and optionally unpacks resources. This object is the listener for the
 * init, login, role and unzip callbacks. Login and account switching open SDK views whose result
 * reaches onLoginCallback, which passes the session on to GameApp, and pay builds a GamiPayInfo
 * and opens the SDK payment view. Lifecycle calls and activity results are forwarded to the SDK
 * after the base no-ops, and events tagged JodoEvent map to SDK event calls.
 */
package com.brisaro.HOGame;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lanvevex.paysdk.GamiPlaySDKManager;
import com.lanvevex.paysdk.interfaces.CMCallbackListener;
import com.lanvevex.paysdk.interfaces.InitCallbackListener;
import com.lanvevex.paysdk.interfaces.LoginCallbackListener;
import com.lanvevex.paysdk.interfaces.LoginWithActivityCallbackListener;
import com.lanvevex.paysdk.interfaces.OrderCallbackListener;
import com.lanvevex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.lanvevex.paysdk.interfaces.UnzipCallbackListener;
import com.lanvevex.paysdk.model.GamiPayInfo;
import com.lanvevex.paysdk.model.UnzipInfo;

import java.io.InputStream;

public class GamiSdk extends BaseSdk implements InitCallbackListener,
		LoginCallbackListener, LoginWithActivityCallbackListener,
		RoleLoadedCallbackListener, UnzipCallbackListener {
	@Override
	public String getPlatformName() {
		return "jodoen";
	}


	@Override
	public void setActivity(GameApp GameActivity) {
		// Must run first because it stores activity, which the unpack step below reads through the
		// field.
		super.setActivity(GameActivity);

		GamiPlaySDKManager.onCreate(GameActivity);
		GamiPlaySDKManager.setScreenPortrait(false);

		// Passing this as the InitCallbackListener routes the init result to onSdkInitFinished.
		GamiPlaySDKManager.initSDK(GameActivity, this);

		Log.e("jodoen", "==========================loging1=======================");
		// The callback chooses the content type handed to GameApp: true selects 1 and false
		// selects 2.
		GamiPlaySDKManager.checkCM(GameActivity, new CMCallbackListener() {

			@Override
			public void CMCallback(boolean message) {
				if (message) {
					Log.e("jodoen", "==========================显示侵权素材=======================");
					GameApp.ncallback_SetContentType(1);
				}else {
					Log.e("jodoen", "==========================显示安全素材=======================");
					GameApp.ncallback_SetContentType(2);
				}
			}
		});

		// Unpack the extension package only when the bundled data asset is missing or empty.
		boolean bUncompress = true;
		// A missing asset makes open throw, which leaves bUncompress true, so unpacking runs in
		// that case too; available() is taken as the asset's size.
		try {
			InputStream in = GameActivity.getResources().getAssets().open("data.png");
			int size = in.available();
			in.close();
			bUncompress = size <= 0;
		} catch (Exception e) {
		}

		if (bUncompress) {
			// Unpacks into the app-specific external files directory with overriding enabled.
			String storageFolderAbsolutePath = activity.getExternalFilesDir(null).getAbsolutePath();
			UnzipInfo unzipInfo = new UnzipInfo();
			unzipInfo.setEnableOverride(true); 
			unzipInfo.setUseCustomizedActivtiy(false); 
			unzipInfo.setStorageFolderAbsolutePath(storageFolderAbsolutePath);

			// Completion arrives at onResultCallback because this object is the
			// UnzipCallbackListener.
			GamiPlaySDKManager.unzipExtFile2SpecificFolder(activity, unzipInfo,
					this);
		}
	}

	@Override
	public void onResultCallback(int resultId) {
		GameLog.log("onResultCallback resultId:" + resultId);
		// Only result 0 calls onResourcesUnpacked. Results 1, 2 and any other code only show a
		// toast, so onResourcesUnpacked is not called for them.
		switch (resultId) {
		case 0:
			activity.onResourcesUnpacked();
			break;
		case 1:
			Toast.makeText(activity, "擴展資源包不存在", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(activity, "指定目錄不存在", Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(activity, "擴展資源包異常", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onProgressCallback(int progress, int totalSize) {

	}

	@Override
	public void onSdkInitFinished(int code, String message) {
		switch (code) {
		default:
			return;
		}
	}

	@Override
	public void login() {
		// The result comes back through onLoginCallback because this is passed as the listener;
		// switchAccount below uses the same callback.
		GamiPlaySDKManager.showLoginView(activity, this);
	}

	@Override
	public void switchAccount() {
		GamiPlaySDKManager.showChangeAccountView(activity, this);
	}

	@Override
	public void onLoginCallback(int code, String uid, String sessionToken) {
		GameLog.log("onLoginCallback code:" + code + " Id:" + uid);
		// Code 1 (login view closed) returns without notifying the game. Code 0 and any other code
		// fall through to the GameApp callback with the uid and token.
		switch (code) {
		case 0:
			GameLog.log("Id:" + uid);
			break;
		case 1:
			GameLog.log("LOGIN_CLOSE");
			return;
		}

		// The two middle arguments are always empty strings here.
		GameApp.ncallback_1a9d7dd0cb9454bc6e0c06d25d66638c(uid, "", "",
				sessionToken);
	}

	@Override
	public void pay(String orderId, String RMB, String productName,
			String productId, String appName, String userName,
			String spUid, String payCallbackUrl, String productDesc,
			String balance, String vipLevel, String level,
			String guild, String avatarName, String avatarID,
			String serverName, String spProductId, String serverId,
			String avatarCreateTime) {
		// Without an SDK login, only a toast asking the player to log in first is shown and no
		// order is created.
		if (!GamiPlaySDKManager.isLogin(activity)) {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
		} else {
			GamiPayInfo info = new GamiPayInfo();
			info.setServerid(String.valueOf(serverId));
			info.setServername(serverName);
			info.setRolename(avatarName);
			// level and RMB must be decimal integer strings; anything else throws
			// NumberFormatException before the pay view opens.
			info.setRolelevel(Integer.parseInt(level));
			// Integer division truncates: an RMB of "600" gives 6, and "650" also gives 6.
			info.setPrice(Integer.parseInt(RMB) / 100);
			info.setPriceFixed(true);
			info.setExt(null);
			info.setCporderid(orderId);
			info.setProductName(productName.trim());
			String code = "";

			// Maps the game's product ids 1 to 8 onto SDK product codes in no numeric order, so id
			// 1 gets suffix 7 and id 2 gets suffix 1. Any other id leaves code unset from its
			// initial value.
			if (productId.equals("1")) {
				code = "shjibei_jiujijinghuaen_7";
			}else if(productId.equals("2")){
				code = "shjibei_jiujijinghuaen_1";
			}else if(productId.equals("3")){
				code = "shjibei_jiujijinghuaen_6";
			}else if(productId.equals("4")){
				code = "shjibei_jiujijinghuaen_5";
			}else if(productId.equals("5")){
				code = "shjibei_jiujijinghuaen_4";
			}else if(productId.equals("6")){
				code = "shjibei_jiujijinghuaen_3";
			}else if(productId.equals("7")){
				code = "shjibei_jiujijinghuaen_2";
			}else if(productId.equals("8")){
				code = "shjibei_jiujijinghuaen_8";
			}
			
			GamiPlaySDKManager.showPayView(activity, info, code,
					new OrderCallbackListener() {

						@Override
						public void onOrderCallback(String cpOrderId,
								int statusCode, String msg) {
							// Status 3 is logged as success and statuses 4 and 5 as failure; no
							// result is passed back to the game from here.
							switch (statusCode) {
							case 3:
								Log.e("jodoen", "================jodoen charge success~~~==============");
								break;
							case 4:
							case 5:
								Log.e("jodoen", "================jodoen charge failed~~~==============");
								break;
							default:
								break;
							}
						}
					});
		}
	}

	@Override
	public void onRoleLoaded(String uId, String roleId, String roleName,
			String roleLevel, String serverName, int serverId, String GuildName) {
		// Reached from both onRoleLoaded and the base submitRoleInfo. roleLevel must parse as an
		// int, and completion is reported to onRoleLoadedFinished.
		GamiPlaySDKManager.onRoleLoaded(activity, String.valueOf(serverId),
				serverName, roleName, Integer.parseInt(roleLevel), this);
	}

	@Override
	public void onRoleLoadedFinished(int code, String msg) {
		switch (code) {
		default:
			return;
		}
	}

	public void onGameStart(GameApp GameActivity) {

	}

	public void onAchievement(GameApp GameActivity, String achievementName) {

	}

	public void onSettingChanged(GameApp GameActivity, boolean istrue) {

	}

	public void onLevelPassed(GameApp GameActivity, String levelName) {

	}

	public void onGameReady(GameApp GameActivity) {

	}

	@Override
	public void showExitDialog() {
		// Replaces the base confirmation dialog with the SDK's own quit view, so the base path to
		// quitGame is not used.
		GamiPlaySDKManager.showQuitGameView(activity);
	}

	@Override
	public void onResume() {
		// The base hooks are no-ops, so these overrides only add the forwarding to the SDK.
		super.onResume();
		GamiPlaySDKManager.onResume(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		GamiPlaySDKManager.onPause(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GamiPlaySDKManager
				.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onGameEvent(String command, String arg1, String arg2) {
		Log.e("================command==============", command);
		Log.e("================arg1=================", arg1);
		Log.e("================arg2=================", arg2);
		// Only JodoEvent is handled: arg1 selects the SDK event and arg2 carries the achievement
		// name or the level, while unknown arg1 values are ignored.
		if (command.equals("JodoEvent")) {
			Log.e("jodoen", "===============JodoEvent==============");
			if (arg1.equals("ViewedGoods")) {
				Log.e("jodoen", "===============ViewedGoods==============");
				GamiPlaySDKManager.eventViewedGoods(activity);
			}else if (arg1.equals("UnlockedAchievement")) {
				Log.e("jodoen", "===============UnlockedAchievement==============");
				GamiPlaySDKManager.eventUnlockedAchievement(activity, arg2);
			}else if (arg1.equals("CompletedTutorial")) {
				Log.e("jodoen", "===============CompletedTutorial==============");
				// Always reports true and ignores arg2.
				GamiPlaySDKManager.eventCompletedTutorial(activity, true);
			}else if (arg1.equals("AchievedLevel")) {
				Log.e("jodoen", "===============AchievedLevel==============");
				GamiPlaySDKManager.eventAchievedLevel(activity, arg2);
			}
		}
	}
}
