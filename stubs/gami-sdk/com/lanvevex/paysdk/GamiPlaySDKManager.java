/*
 * Stand-in for the Gami pay/login SDK's manager, which can't be had here: only what the game calls,
 * each call logged under the tag "GamiSDK". Its login and change-account views are a plain sign-in
 * stand-in, its pay view a billing stand-in that answers unpaid, and it unpacks the expansion
 * package for real.
 */
package com.lanvevex.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;

import com.lanvevex.paysdk.interfaces.CMCallbackListener;
import com.lanvevex.paysdk.interfaces.InitCallbackListener;
import com.lanvevex.paysdk.interfaces.LoginCallbackListener;
import com.lanvevex.paysdk.interfaces.LoginWithActivityCallbackListener;
import com.lanvevex.paysdk.interfaces.OrderCallbackListener;
import com.lanvevex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.lanvevex.paysdk.interfaces.UnzipCallbackListener;
import com.lanvevex.paysdk.model.GamiPayInfo;
import com.lanvevex.paysdk.model.UnzipInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GamiPlaySDKManager {
	public static final String TAG = "GamiSDK";

	private static Activity activity;
	private static boolean loggedIn;
	private static boolean contentCheckAnswer;
	private static boolean paidAnswer;

	public static void appInit(Application application) {
		// A new process: nobody is logged in, and what a test had the stand-in answer is gone.
		loggedIn = false;
		contentCheckAnswer = false;
		paidAnswer = false;
		Log.i(TAG, "appInit " + application.getPackageName());
	}

	/** Tests only: the content check answers this from now on (no server here: false). */
	public static void answerContentCheckForTest(boolean answer) {
		contentCheckAnswer = answer;
	}

	/** Tests only: the pay view answers paid from now on (else unpaid). */
	public static void answerPaidForTest(boolean paid) {
		paidAnswer = paid;
	}

	public static void onCreate(Activity gameActivity) {
		activity = gameActivity;
		Log.i(TAG, "onCreate " + gameActivity.getLocalClassName());
	}

	public static void setScreenPortrait(boolean portrait) {
		activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		Log.i(TAG, "setScreenPortrait " + portrait);
	}

	public static void initSDK(Activity activity, InitCallbackListener listener) {
		Log.i(TAG, "initSDK");
		listener.onSdkInitFinished(0, "init finished");
	}

	public static void checkCM(Activity activity, CMCallbackListener listener) {
		Log.i(TAG, "checkCM " + contentCheckAnswer);
		listener.CMCallback(contentCheckAnswer);
	}

	public static void unzipExtFile2SpecificFolder(Activity activity, UnzipInfo info, UnzipCallbackListener listener) {
		int result = unzip(activity, info, listener);
		Log.i(TAG, "unzipExtFile2SpecificFolder result " + result);
		listener.onResultCallback(result);
	}

	// The package is the app's main expansion file: Android/obb/<package>/main.<versionCode>.<package>.obb.
	private static int unzip(Activity activity, UnzipInfo info, UnzipCallbackListener listener) {
		String name = activity.getPackageName();
		File folder = new File(info.getStorageFolderAbsolutePath());
		File obb;
		try {
			int versionCode = activity.getPackageManager().getPackageInfo(name, 0).versionCode;
			obb = new File(Environment.getExternalStorageDirectory(),
					"Android/obb/" + name + "/main." + versionCode + "." + name + ".obb");
		} catch (Exception e) {
			return 1;
		}
		if (!obb.isFile()) {
			return 1;
		}
		if (!folder.isDirectory()) {
			return 2;
		}
		try (ZipFile zip = new ZipFile(obb)) {
			int done = 0;
			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
				ZipEntry entry = entries.nextElement();
				File out = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
				} else if (info.isEnableOverride() || !out.exists()) {
					out.getParentFile().mkdirs();
					try (InputStream in = zip.getInputStream(entry)) {
						Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
				}
				listener.onProgressCallback(++done, zip.size());
			}
		} catch (IOException e) {
			Log.i(TAG, "unzip failed: " + e);
			return 3;
		}
		return 0;
	}

	public static void showLoginView(Activity activity, LoginCallbackListener listener) {
		showAccountView(activity, "Login", listener);
	}

	public static void showChangeAccountView(Activity activity, LoginWithActivityCallbackListener listener) {
		showAccountView(activity, "Change account", listener);
	}

	// The sign-in stand-in: OK with an account signs it in (code 0), Cancel closes (code 1), OK with
	// no account fails (code 2).
	private static void showAccountView(Activity activity, String title, final LoginCallbackListener listener) {
		Log.i(TAG, "show " + title);
		final EditText account = new EditText(activity);
		account.setHint("Account");
		new AlertDialog.Builder(activity).setTitle(title).setView(account).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String uid = account.getText().toString().trim();
						if (uid.isEmpty()) {
							listener.onLoginCallback(2, null, null);
						} else {
							loggedIn = true;
							listener.onLoginCallback(0, uid, UUID.randomUUID().toString());
						}
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onLoginCallback(1, null, null);
					}
				}).show();
	}

	public static boolean isLogin(Activity activity) {
		return loggedIn;
	}

	// The billing stand-in: unpaid (4) unless a test had it answer paid (3).
	public static void showPayView(Activity activity, GamiPayInfo info, String productCode,
			OrderCallbackListener listener) {
		Log.i(TAG, "showPayView code [" + productCode + "] " + info);
		listener.onOrderCallback(info.getCporderid(), paidAnswer ? 3 : 4, paidAnswer ? "paid" : "unpaid");
	}

	public static void onRoleLoaded(Activity activity, String serverId, String serverName, String roleName,
			int roleLevel, RoleLoadedCallbackListener listener) {
		Log.i(TAG, "onRoleLoaded server " + serverId + " " + serverName + " role " + roleName + " level " + roleLevel);
		listener.onRoleLoadedFinished(0, "role loaded");
	}

	public static void showQuitGameView(Activity activity) {
		Log.i(TAG, "showQuitGameView");
		activity.finish();
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public static void eventViewedGoods(Activity activity) {
		Log.i(TAG, "eventViewedGoods");
	}

	public static void eventUnlockedAchievement(Activity activity, String achievement) {
		Log.i(TAG, "eventUnlockedAchievement " + achievement);
	}

	public static void eventCompletedTutorial(Activity activity, boolean completed) {
		Log.i(TAG, "eventCompletedTutorial " + completed);
	}

	public static void eventAchievedLevel(Activity activity, String level) {
		Log.i(TAG, "eventAchievedLevel " + level);
	}
}
