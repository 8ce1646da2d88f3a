/*
 * Drives the settings screen, the update checks, the splash screen's forced update, the beta gate,
 * the gate instrumentation and the tip activity under Robolectric. Each test checks what the code
 * writes to shared preferences, which intents it starts and whether the main service stops itself.
 * setUp creates a fresh MainService before each test, so every stopped-by-self check reads that
 * test's own service. Tests that go over the network first call requireServer, then poll with
 * waitFor because their results arrive some time after the click. idle runs whatever a click or
 * broadcast posted to the main looper before the test reads the outcome.
 */
package gamemaster.main.activity;

import static gamemaster.main.activity.GamesTest.requireServer;
import static gamemaster.main.activity.GamesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import agm.main.FloatController;
import agm.main.GameInstrumention;
import agm.main.MainService;
import app.main.setting.AutoUpdateReceiver;
import app.main.setting.BootReceiver;
import app.main.setting.MemoryCleaner;
import app.main.setting.UpdateTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.game.master.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Issue 6 from its screens: settings, update checks, the splash's forced update, the beta gate,
 * the gate instrumentation and the MIUI tip.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Download address the update dialogs are expected to open. The forced-update tests also feed
	 * it in as the Url, so the data of a started intent must equal it exactly.
	 */
	private static final String APK = "https://updates.example/download/update/GameHacker_2.0.1.apk";
	private Application app;
	private MainService service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Resets MemoryCleaner's static instance field, so each test begins with no cleaner left
		// over from an earlier one.
		ReflectionHelpers.setStaticField(MemoryCleaner.class, "instance", null);
		// Kept so tests can ask its shadow whether it stopped itself. Exiting, the forced download
		// and the forced dialog's negative button are expected to stop it. A download chosen by
		// hand is expected to leave it running.
		service = Robolectric.buildService(MainService.class).create().get();
	}

	/**
	 * Builds a new SettingActivity through create, start and resume, so it reads the stored
	 * settings afresh. Tests call it a second time to see that choices survive a new screen.
	 */
	private SettingActivity settings() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/**
	 * Runs every task on the main looper that is due now, such as handler work a click or a
	 * broadcast posted instead of running at once.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pops the next started intent from the activity's shadow and fails if there is none. Each
	 * call consumes one intent, in the order they were started.
	 */
	private static Intent started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		return intent;
	}

	/**
	 * Clicks a button chosen by its DialogInterface constant, then idles the looper so any work
	 * the click posted has run before the test checks results.
	 */
	private static void click(Dialog dialog, int which) {
		((AlertDialog) dialog).getButton(which).performClick();
		idle();
	}

	@Test
	public void togglesAreStoredWhereTheirReadersLookAndAutoCleanIsScheduled() {
		SettingActivity activity = settings();
		CheckedTextView update = (CheckedTextView) activity.findViewById(R.id.setting_auto_update);
		CheckedTextView run = (CheckedTextView) activity.findViewById(R.id.setting_auto_run);
		CheckedTextView clear = (CheckedTextView) activity.findViewById(R.id.setting_auto_clear);
		// On a fresh install auto-update is on and auto-run and auto-clear are off. Each click
		// below flips one of them.
		assertTrue(update.isChecked());
		assertFalse(run.isChecked() || clear.isChecked());
		update.performClick();
		run.performClick();
		clear.performClick();
		// Values are read back through the receivers' own static readers rather than from raw
		// preferences, so a toggle stored under a key its reader doesn't use fails here.
		assertFalse(AutoUpdateReceiver.isAutoUpdate(app));
		assertTrue(BootReceiver.isAutoRun(app) && MemoryCleaner.isAutoClear(app));
		// Turning auto-clear on is expected to post the cleaner's task 30 minutes ahead. The next
		// scheduled time minus the current uptime must be exactly 30 minutes: at uptime 100 ms the
		// task sits at 1800100 ms.
		assertEquals(Duration.ofMinutes(30), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
				.minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis())));
		clear.performClick();
		assertFalse(MemoryCleaner.isAutoClear(app));
		// Turning it off must remove the posted task. Robolectric reports Duration.ZERO when
		// nothing is scheduled.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		// a new screen shows what was stored
		SettingActivity again = settings();
		assertFalse(((CheckedTextView) again.findViewById(R.id.setting_auto_update)).isChecked());
		assertTrue(((CheckedTextView) again.findViewById(R.id.setting_auto_run)).isChecked());
	}

	@Test
	public void floatActionSpinnersStoreTheChosenFunction() {
		SettingActivity activity = settings();
		((Spinner) activity.findViewById(R.id.setting_double_float_spinner)).setSelection(2);
		((Spinner) activity.findViewById(R.id.setting_long_float_spinner)).setSelection(3);
		// The spinners' selection listeners run through posted work, so the looper is idled before
		// the stored actions are read.
		idle();
		// The stored actions are read through FloatController. Positions 2 and 3 are expected back
		// as those same numbers, and a new screen must select them again.
		assertEquals(2, FloatController.getInstance(null).getDoubleTapAction());
		assertEquals(3, FloatController.getInstance(null).getLongPressAction());
		SettingActivity again = settings();
		assertEquals(2, ((Spinner) again.findViewById(R.id.setting_double_float_spinner)).getSelectedItemPosition());
		assertEquals(3, ((Spinner) again.findViewById(R.id.setting_long_float_spinner)).getSelectedItemPosition());
	}

	@Test
	public void gameHackSettingsAreKeptByTheHackChip() {
		SettingActivity activity = settings();
		Spinner limit = (Spinner) activity.findViewById(R.id.setting_search_max_spinner);
		assertEquals("No limit", limit.getSelectedItem());
		// a fresh install pauses the game while searching, as the panel does
		assertTrue(((CheckedTextView) activity.findViewById(R.id.setting_auto_pause)).isChecked());
		activity.findViewById(R.id.setting_auto_pause).performClick();
		limit.setSelection(1);
		((Spinner) activity.findViewById(R.id.setting_fuzzy_cache_spinner)).setSelection(2);
		idle();
		// The hack settings live in the sb_hacker preferences under auto_pause, search_limit and
		// fuzzy_buffer, holding the box state or the spinner position. The defaults passed (true,
		// -1) make a missing key fail.
		SharedPreferences hack = app.getSharedPreferences("sb_hacker", 0);
		assertFalse(hack.getBoolean("auto_pause", true));
		assertEquals(1, hack.getInt("search_limit", -1));
		assertEquals(2, hack.getInt("fuzzy_buffer", -1));
		SettingActivity again = settings();
		assertFalse(((CheckedTextView) again.findViewById(R.id.setting_auto_pause)).isChecked());
		// Position 1 of the search limit spinner reads 800,000. Position 0, the default, reads No
		// limit.
		assertEquals("800,000", ((Spinner) again.findViewById(R.id.setting_search_max_spinner)).getSelectedItem());
	}

	@Test
	public void aboutShowsTheVersionAndTheIntroExpands() {
		SettingActivity activity = settings();
		assertEquals("Version(1.2.0)", ((TextView) activity.findViewById(R.id.setting_version)).getText().toString());
		TextView intro = (TextView) activity.findViewById(R.id.setting_intro_text);
		View more = activity.findViewById(R.id.intro_more);
		// The intro starts collapsed at two lines. A click expands it to 100 lines and hides the
		// more marker, and a second click restores both.
		assertEquals(2, intro.getMaxLines());
		intro.performClick();
		assertEquals(100, intro.getMaxLines());
		assertEquals(View.GONE, more.getVisibility());
		intro.performClick();
		assertEquals(2, intro.getMaxLines());
		assertEquals(View.VISIBLE, more.getVisibility());
	}

	@Test
	public void linkRowsStartTheirIntents() {
		SettingActivity activity = settings();
		activity.findViewById(R.id.setting_share).performClick();
		Intent share = started(activity);
		// The share row may wrap its send intent in a chooser. The inner intent is unwrapped so
		// both forms are checked the same way.
		if (Intent.ACTION_CHOOSER.equals(share.getAction())) {
			share = share.getParcelableExtra(Intent.EXTRA_INTENT);
		}
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(activity.getString(R.string.share_msgs), share.getStringExtra(Intent.EXTRA_TEXT));
		// rows and urls pair up by index. Each row's click must start one ACTION_VIEW intent whose
		// data equals the url at that index, and the last url ends with the device model.
		int[] rows = { R.id.setting_goto_index, R.id.setting_goto_forum, R.id.setting_suppot, R.id.setting_how_root };
		String[] urls = { "http://appvendor.example", "http://appvendor.example/bbs",
				"https://play.google.com/store/apps/details?id=org.example.master",
				"http://www.baidu.com/s?wd=root " + android.os.Build.MODEL };
		for (int i = 0; i < rows.length; i++) {
			activity.findViewById(rows[i]).performClick();
			Intent view = started(activity);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(urls[i], view.getDataString());
		}
	}

	@Test
	public void exitAsksThenEndsTheAppAndBackFinishes() {
		SettingActivity activity = settings();
		activity.findViewById(R.id.setting_exit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button must leave the screen open. Only the positive one finishes it and
		// stops the service.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.setting_exit).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(service).isStoppedBySelf());

		// A fresh screen is needed because the first one is already finishing.
		SettingActivity other = settings();
		other.findViewById(R.id.setting_btn_back).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void checkingByHandShowsProgressThenTheUpdateDialog() throws Exception {
		requireServer();
		SettingActivity activity = settings();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = cm.getActiveNetworkInfo();
		ShadowConnectivityManager net = shadowOf(cm);
		// With no active network the check must not start. It shows the net_is_disable toast
		// instead.
		net.setActiveNetworkInfo(null);
		activity.findViewById(R.id.setting_check_update).performClick();
		assertEquals(app.getString(R.string.net_is_disable), ShadowToast.getTextOfLatestToast());

		net.setActiveNetworkInfo(connected);
		// The prior proxy port is kept so the finally block can restore it for the later checks in
		// this test.
		String port = System.getProperty("https.proxyPort");
		System.setProperty("https.proxyPort", "1"); // the server can't be reached
		try {
			activity.findViewById(R.id.setting_check_update).performClick();
			waitFor("failure toast", () -> app.getString(R.string.net_failed).equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("https.proxyPort", port);
		}
		// After the failure, the progress dialog must be closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// With the network and proxy back, the check must show a progress dialog and then replace
		// it with the update dialog. The wait compares against the progress dialog because it
		// stays the latest dialog until the answer is shown.
		activity.findViewById(R.id.setting_check_update).performClick();
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != progress);
		assertFalse(progress.isShowing());
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// The message joins the server's lines, and each line ends with a newline, including the
		// last.
		assertEquals("Version 1.3.0\nFaster game start\nFixes in the float window\n",
				shadowOf(update).getMessage().toString());
		click(update, DialogInterface.BUTTON_POSITIVE);
		Intent download = started(activity);
		assertEquals(APK, download.getDataString());
		// A download chosen from a check by hand keeps the service running, unlike the forced
		// update further down.
		assertFalse(shadowOf(service).isStoppedBySelf());

		// the server's version 13 is newer than an installed version 9 too
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 9;
		activity.findViewById(R.id.setting_check_update).performClick();
		// Captured right after the click so the wait can tell the next dialog from this progress
		// dialog.
		final Dialog again = ShadowDialog.getLatestDialog();
		waitFor("update dialog for version 9", () -> ShadowDialog.getLatestDialog() != again);
	}

	@Test
	public void autoUpdateBroadcastChecksAtMostTwiceADay() throws Exception {
		requireServer();
		// the app's service is not running (the user exited)
		service.onDestroy();
		// A connectivity broadcast must reach AutoUpdateReceiver. With the service destroyed, the
		// test expects the update dialog to appear anyway.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		click(update, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(update.isShowing());
		// Dismissing must store the check time in the switch preferences under lastut as a numeric
		// string. Any value above 0 shows it was written.
		assertTrue(Long.parseLong(app.getSharedPreferences("switch", 0).getString("lastut", "0")) > 0);
		// a second check within 12 hours asks nothing
		ShadowAlertDialog.reset();
		new AutoUpdateReceiver().checkUpdate(app);
		// Gives any check the receiver started 300 ms to post a dialog before the looper is idled
		// and the absence of a dialog is asserted.
		Thread.sleep(300);
		idle();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void forcedUpdateDialogDownloadsOrExits() {
		// The message passed in uses a literal /n as its line break. The dialog must show real
		// newlines plus a trailing one, so Must update/nnow becomes Must update, newline, now,
		// newline.
		UpdateTask.showUpdateDialog(app, true, APK, "Must update/nnow");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Must update\nnow\n", shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(APK, shadowOf(app).getNextStartedActivity().getDataString());
		// Unlike the download chosen by hand, a forced download stops the service.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void splashKeepsAskingForAForcedUpdate() throws Exception {
		requireServer();
		// A forced update stored by an earlier answer, under isForce, UpdateInfo and Url in the
		// update preferences, must make a new splash ask again.
		app.getSharedPreferences("update", 0).edit().putInt("isForce", 1)
				.putString("UpdateInfo", "Please update").putString("Url", APK).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor("forced update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please update", shadowOf(dialog).getMessage().toString());
		// The dialog can't be cancelled, so only its buttons close it.
		assertFalse(shadowOf(dialog).isCancelable());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(APK, started(splash).getDataString());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void splashStoresAForcedUpdateFromTheServerAnswer() throws Exception {
		// Built without setup, so the splash's own startup doesn't run and the callback is fed the
		// server answer directly.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
		new SplashStartupCallback(splash).onResult(new org.json.JSONObject(
				"{\"Force\":1,\"VersionCode\":20,\"Url\":\"" + APK + "\",\"UpdateInfo\":\"Update\"}"));
		// Force 1 with VersionCode 20 must store isForce 1 and show a dialog whose negative button
		// stops the service.
		assertEquals(1, app.getSharedPreferences("update", 0).getInt("isForce", 0));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void splashReadsTheUpdateAnswerAndGoesOnWhenItLacksAField() throws Exception {
		requireServer();
		// first_run set to false skips the intro pages, so the splash goes straight on to
		// MainActivity.
		app.getSharedPreferences("first_run", 0).edit().putBoolean("first_run", false).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
		// fetchUpdateJson is called here on the test thread and returns the parsed answer, whose
		// VersionCode is 13.
		assertEquals(13, splash.fetchUpdateJson().getInt("VersionCode"));
		// This answer has no VersionCode. The callback must still move on to MainActivity.
		new SplashStartupCallback(splash).onResult(new org.json.JSONObject("{\"Force\":0,\"Url\":\"" + APK + "\"}"));
		assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
	}

	/**
	 * Grants READ_PHONE_STATE, sets the device id the gate reads and starts InnertestActivity with
	 * MainActivity as the next activity, then presses submit.
	 */
	private InnertestActivity betaGate(String imei) {
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		Intent intent = new Intent(app, InnertestActivity.class).putExtra("nextactivity", MainActivity.class.getName());
		InnertestActivity activity = Robolectric.buildActivity(InnertestActivity.class, intent).setup().get();
		activity.findViewById(R.id.innertest_submit).performClick();
		return activity;
	}

	@Test
	public void betaGateTurnsTheDeviceAway() throws Exception {
		requireServer();
		// This device id is expected to be turned away. The dialog's positive button opens the
		// forum page, finishes the gate and kills the process. The checkedKey flag stays false.
		InnertestActivity activity = betaGate("358240051111110/01");
		waitFor("fail dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://appvendor.example/bbs/forum.php", started(activity).getDataString());
		assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(app.getSharedPreferences(InnertestActivity.checkedKey, 0).getBoolean(InnertestActivity.checkedKey, false));
	}

	@Test
	public void gateInstrumentationOpensMainActivity() {
		// A GateActivity is set up first. mAppContext is then set by reflection, because nothing
		// in the test attaches this instrumentation to an app.
		Robolectric.buildActivity(GateActivity.class).setup();
		GameInstrumention instrumentation = new GameInstrumention();
		ReflectionHelpers.setField(instrumentation, "mAppContext", app);
		Bundle arguments = new Bundle();
		// The action argument atm.start.main.activity must make onCreate start MainActivity from
		// the app context.
		arguments.putString("action", "atm.start.main.activity");
		instrumentation.onCreate(arguments);
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void miuiTipFromTheSplashOpensAppSettingsOnce() throws Exception {
		requireServer();
		// The agent is swapped only for this test. finally clears it when it was unset, because
		// System.setProperty throws on a null value.
		String agent = System.getProperty("http.agent");
		System.setProperty("http.agent", "Dalvik/1.6.0 (Linux; MIUI/3.2)");
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// peek doesn't consume the intent, so started below still receives the tip intent.
			waitFor("MIUI tip", () -> shadowOf(splash).peekNextStartedActivity() != null);
			Intent tip = started(splash);
			assertEquals(MIUINoWindowTipActivity.class.getName(), tip.getComponent().getClassName());
			MIUINoWindowTipActivity activity = Robolectric.buildActivity(MIUINoWindowTipActivity.class, tip).setup().get();
			click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
			Intent settings = started(activity);
			// The positive button must open the system's installed app details page for this
			// package, finish the tip and store v5_window true in sb_hacker.
			assertEquals("com.android.settings.applications.InstalledAppDetailsTop", settings.getComponent().getClassName());
			assertEquals("package:org.game.master", settings.getDataString());
			assertTrue(activity.isFinishing());
			assertTrue(app.getSharedPreferences("sb_hacker", 0).getBoolean("v5_window", false));

			// A second tip, started without an intent, is cancelled instead. Cancelling must
			// finish it and kill the process.
			MIUINoWindowTipActivity cancelled = Robolectric.buildActivity(MIUINoWindowTipActivity.class).setup().get();
			ShadowAlertDialog.getLatestAlertDialog().cancel();
			idle();
			assertTrue(cancelled.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			if (agent == null) {
				System.clearProperty("http.agent");
			} else {
				System.setProperty("http.agent", agent);
			}
		}
	}
}
