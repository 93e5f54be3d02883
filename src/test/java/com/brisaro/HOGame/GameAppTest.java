/*
 * Each test starts GameApp under Robolectric. ShadowGameApp stands in for the native engine, and
 * the stub SDK logs every call. Assertions read ShadowLog back by tag: "GamiSDK" holds the SDK
 * calls, "engine" holds the native callbacks and "jodoen" holds the adapter's charge results. The
 * app package is com.jalvelio.handout.ea, not the Java package, and the expansion and data paths
 * are built from it. The stub's test answers are set after appInit has run and before the call
 * they steer.
 */
package com.brisaro.HOGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.lanvevex.paysdk.GamiPlaySDKManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Launches GameApp under Robolectric and drives its adapter, reading the SDK's and the engine's logs. */
@RunWith(RobolectricTestRunner.class)
public class GameAppTest {

	/**
	 * ShadowLog keeps everything logged during the current test, in order, so indexes from the end
	 * pick out the latest calls.
	 */
	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static GameApp launch() {
		// setupActivity drives create, start and resume. SDK init, the content check and the
		// unpack attempt have therefore all run by the time it returns.
		return Robolectric.setupActivity(GameApp.class);
	}

	private static File expansionPackage() {
		String name = "com.jalvelio.handout.ea";
		// The stub looks for main.<versionCode>.<package>.obb, so the fixed "1" assumes the app
		// under test has versionCode 1. Only the folders are created; the file exists once a test
		// writes it.
		File obb = new File(Environment.getExternalStorageDirectory(),
				"Android/obb/" + name + "/main.1." + name + ".obb");
		obb.getParentFile().mkdirs();
		return obb;
	}

	private static AlertDialog clickLatestDialog(String account, int button) {
		// The latest dialog is the stub's account view or the exit dialog. Its EditText takes the
		// account text, and null leaves the field empty.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (account != null) {
			((EditText) shadowOf(dialog).getView()).setText(account);
		}
		dialog.getButton(button).performClick();
		// Runs whatever the click left queued on the main looper, so the dialog's results have
		// settled before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static GameApp launchSignedIn() {
		GameApp activity = launch();
		// Signing in as "alice" makes the stub's isLogin true, which the pay tests need.
		activity.sdk.login();
		clickLatestDialog("alice", DialogInterface.BUTTON_POSITIVE);
		return activity;
	}

	@Test
	public void launchInitsTheSdkAndTellsTheEngineTheContentType() {
		GameApp activity = launch();
		// Only the first five SDK lines are checked, because the lifecycle calls log more lines
		// after them.
		assertEquals(Arrays.asList("appInit com.jalvelio.handout.ea", "onCreate com.brisaro.HOGame.GameApp",
				"setScreenPortrait false", "initSDK", "checkCM false"), log(GamiPlaySDKManager.TAG).subList(0, 5));
		// setScreenPortrait(false) in the stub requests sensor landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		// With the stub's default content-check answer of false, the engine gets content type 2.
		assertEquals(Arrays.asList("content type 2"), log(ShadowGameApp.TAG));
		assertEquals("jodoen", activity.sdk.getPlatformName());
	}

	@Test
	public void contentCheckTrueGivesContentTypeOne() {
		// launch does not reset this answer, so the content check in onCreate reads true and the
		// engine gets 1.
		GamiPlaySDKManager.answerContentCheckForTest(true);
		launch();
		assertEquals(Arrays.asList("content type 1"), log(ShadowGameApp.TAG));
	}

	@Test
	public void launchUnpacksTheExpansionPackageOverOldFilesAndTellsTheEngine() throws Exception {
		// A one-entry zip at the expansion path. Its entry lands on the same relative path as the
		// "old" file written below, so reading "town" shows that an existing file was replaced.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(expansionPackage()))) {
			zip.putNextEntry(new ZipEntry("maps/town.txt"));
			zip.write("town".getBytes(StandardCharsets.UTF_8));
		}
		File old = new File(Environment.getExternalStorageDirectory(),
				"Android/data/com.jalvelio.handout.ea/files/maps/town.txt");
		old.getParentFile().mkdirs();
		Files.write(old.toPath(), "old".getBytes(StandardCharsets.UTF_8));

		GameApp activity = launch();
		File unpacked = new File(activity.getExternalFilesDir(null), "maps/town.txt");
		assertEquals("town", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
		// contains is used rather than equals because the content-type line is logged first.
		assertTrue(log(ShadowGameApp.TAG).contains("resources unpacked"));
	}

	@Test
	public void unpackFailuresShowTheirToastAndTellTheEngineNothing() throws Exception {
		launch();
		// No expansion file exists yet, so the stub reports result 1 and the adapter shows that
		// result's toast.
		assertEquals("擴展資源包不存在", ShadowToast.getTextOfLatestToast());

		// Bytes that are not a zip make ZipFile throw IOException, and the stub reports result 3.
		Files.write(expansionPackage().toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
		GameApp activity = launch();
		assertEquals("擴展資源包異常", ShadowToast.getTextOfLatestToast());

		((GamiSdk) activity.sdk).onResultCallback(2);
		assertEquals("指定目錄不存在", ShadowToast.getTextOfLatestToast());
		// None of the three failures reaches ncallback_ResourcesUnpacked.
		assertFalse(log(ShadowGameApp.TAG).contains("resources unpacked"));
	}

	@Test
	public void loginPassesOnEveryCodeButClose() {
		GameApp activity = launch();
		activity.sdk.login();
		// Cancel gives code 1, which sends nothing to the engine. OK with an empty account gives
		// code 2, and OK with "alice" gives code 0. The engine log is therefore: content type, the
		// code-2 login, then the alice login.
		clickLatestDialog(null, DialogInterface.BUTTON_NEGATIVE);
		activity.sdk.login();
		clickLatestDialog("", DialogInterface.BUTTON_POSITIVE);
		activity.sdk.login();
		clickLatestDialog("alice", DialogInterface.BUTTON_POSITIVE);

		List<String> engine = log(ShadowGameApp.TAG);
		assertEquals(3, engine.size());
		// The empty "[]" pairs show that the two middle arguments arrive as empty strings. Uid and
		// token stay null for the failed sign-in.
		assertEquals("login null [] [] null", engine.get(1));
		// The token is a UUID.randomUUID string: 36 characters of hex digits and dashes.
		assertTrue(engine.get(2).matches("login alice \\[\\] \\[\\] [-0-9a-f]{36}"));
	}

	@Test
	public void switchAccountSignsInThroughTheChangeAccountView() {
		GameApp activity = launch();
		activity.sdk.switchAccount();
		AlertDialog dialog = clickLatestDialog("bob", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Change account", shadowOf(dialog).getTitle());
		// Index 1 is used because index 0 is the content-type line.
		assertTrue(log(ShadowGameApp.TAG).get(1).startsWith("login bob "));
	}

	private static void pay(GameApp activity, String rmb, String productId) {
		// The product name is padded with spaces; the pay assertion expects it trimmed to [Gems].
		activity.sdk.pay("cp-1", rmb, " Gems ", productId, "app", "user", "sp", "url", "desc", "0", "0", "12",
				"guild", "Hero", "a1", "Server One", "sp1", "7", "0");
	}

	@Test
	public void payNeedsALogin() {
		GameApp activity = launch();
		pay(activity, "1999", "1");
		// The stub's isLogin is false until a sign-in succeeds. The adapter then toasts and never
		// opens the pay view.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertFalse(log(GamiPlaySDKManager.TAG).toString().contains("showPayView"));
	}

	@Test
	public void payOrdersTheMappedProductAtTheTruncatedPrice() {
		GameApp activity = launchSignedIn();
		// Before answerPaidForTest the stub answers unpaid (4), so this charge fails. The two
		// later calls are answered paid (3) and succeed.
		pay(activity, "1999", "1");
		GamiPlaySDKManager.answerPaidForTest(true);
		pay(activity, "600", "2");
		pay(activity, "600", "9");

		List<String> sdk = log(GamiPlaySDKManager.TAG);
		// "1999" must arrive as price 19 with the fixed flag set. Product id 1 maps to the code
		// with suffix _7, id 2 to _1, and an unmapped id such as 9 to an empty code.
		assertEquals("showPayView code [shjibei_jiujijinghuaen_7] order cp-1 server 7 Server One role Hero level 12"
				+ " price 19 fixed product [Gems] ext null", sdk.get(sdk.size() - 3));
		assertTrue(sdk.get(sdk.size() - 2).startsWith("showPayView code [shjibei_jiujijinghuaen_1] "));
		assertTrue(sdk.get(sdk.size() - 1).startsWith("showPayView code [] "));
		List<String> charges = log("jodoen");
		assertTrue(charges.get(charges.size() - 3).contains("charge failed"));
		assertTrue(charges.get(charges.size() - 1).contains("charge success"));
	}

	@Test
	public void roleInfoReachesTheSdk() {
		GameApp activity = launch();
		activity.sdk.submitRoleInfo("u1", "r1", "Hero", "12", "Server One", 7, "guild", "0");
		// The level string "12" reaches the SDK as the number 12, and server 7 as its id.
		assertTrue(log(GamiPlaySDKManager.TAG).contains("onRoleLoaded server 7 Server One role Hero level 12"));
	}

	@Test
	public void gameEventsReachTheirSdkEvents() {
		GameApp activity = launch();
		activity.sdk.onGameEvent("JodoEvent", "ViewedGoods", "");
		activity.sdk.onGameEvent("JodoEvent", "UnlockedAchievement", "first-win");
		activity.sdk.onGameEvent("JodoEvent", "CompletedTutorial", "false");
		activity.sdk.onGameEvent("JodoEvent", "AchievedLevel", "30");
		activity.sdk.onGameEvent("JodoEvent", "Unknown", "1");
		activity.sdk.onGameEvent("OtherEvent", "ViewedGoods", "");

		List<String> sdk = log(GamiPlaySDKManager.TAG);
		// Only the JodoEvent category with these four names reaches the SDK, so the "Unknown" and
		// "OtherEvent" calls add no lines. The asserted "true" shows that any value for
		// CompletedTutorial is sent as completed, even "false".
		assertEquals(Arrays.asList("eventViewedGoods", "eventUnlockedAchievement first-win",
				"eventCompletedTutorial true", "eventAchievedLevel 30"), sdk.subList(sdk.size() - 4, sdk.size()));
	}

	@Test
	public void backKeyQuitsThroughTheSdkQuitView() {
		GameApp activity = launch();
		// With GamiSdk, the back key opens the stub's quit view, and that view finishes the
		// activity at once.
		activity.onBackPressed();
		assertTrue(log(GamiPlaySDKManager.TAG).contains("showQuitGameView"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void baseSdkExitDialogQuitsOnYesOnly() {
		GameApp activity = launch();
		// After launch only the adapter is swapped, so setActivity has to be called on it by hand.
		activity.sdk = new BaseSdk();
		activity.sdk.setActivity(activity);
		assertEquals("", activity.sdk.getPlatformName());

		activity.onBackPressed();
		// No leaves the game running. Only Yes below finishes it.
		AlertDialog dialog = clickLatestDialog(null, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Notification", shadowOf(dialog).getTitle());
		assertEquals("Leave the game?", shadowOf(dialog).getMessage());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		dialog = clickLatestDialog(null, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesTheSdk() {
		ActivityController<GameApp> controller = Robolectric.buildActivity(GameApp.class).setup();
		// setup already logged the first onResume. pause and resume add the next two lines, and
		// the result is forwarded with null data, which the stub never reads.
		controller.pause().resume().get().onActivityResult(5, 6, null);
		List<String> sdk = log(GamiPlaySDKManager.TAG);
		assertEquals(Arrays.asList("onResume", "onPause", "onResume", "onActivityResult 5 6"),
				sdk.subList(sdk.size() - 4, sdk.size()));
	}
}
