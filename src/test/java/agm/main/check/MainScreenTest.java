/*
 * Robolectric tests of the main screen's check, optimize pass and buttons. Before each test the
 * auto update is switched off, the service's onCreate runs and a fully set-up main screen is
 * built. Tests then tap views, send keys or run the service's static runnable, and read the
 * screen's fields, its saved prefs, toasts, dialogs and started intents. runUntil and nextActivity
 * move the paused main looper on in 200 ms steps between short real sleeps, so the check's
 * background work can finish. Tests that start from saved prefs write them first and then build a
 * new screen, which reads them.
 */
package agm.main.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import agm.main.MainService;
import app.main.setting.AutoUpdateReceiver;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import gamemaster.main.activity.GameActivity;
import gamemaster.main.activity.MainActivity;
import gamemaster.main.activity.MoreActivity;
import gamemaster.main.activity.SettingActivity;

import java.time.Duration;
import java.util.Arrays;

import org.game.master.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Some tests replace this with a new screen built after they change the prefs.
	 */
	MainActivity main;

	@Before
	public void startMainScreen() {
		// The screen's own update check would answer after the test, into the next one.
		AutoUpdateReceiver.setAutoUpdate(RuntimeEnvironment.getApplication(), false);
		// Only onCreate runs; the service is neither started nor bound.
		Robolectric.buildService(MainService.class).create();
		// setup() takes the screen through create, start, resume and visible.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Polls for at most 400 rounds: 50 ms of real sleep plus 200 ms of looper time each, so about
	 * 20 s real or 80 s on the clock. The final assert reports the state reached if the loop gave
	 * up.
	 */
	private void runUntil(int state) throws InterruptedException {
		for (int t = 0; main.currentState != state && t < 400; t++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		assertEquals(state, main.currentState);
	}

	/**
	 * Polls for at most 200 rounds. If no activity is started it returns null, and the callers'
	 * getComponent() then throws.
	 */
	private Intent nextActivity() throws InterruptedException {
		Intent next = null;
		for (int t = 0; next == null && t < 200; t++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			next = shadowOf(main).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void tapWhileCheckingAsksToWait() {
		// Created only: the check's first step waits for the clock, which the endless animations
		// of a shown screen move on.
		main = Robolectric.buildActivity(MainActivity.class).create().get();
		// A tap while the check is still running gives only a toast.
		main.findViewById(R.id.progress_btn).performClick();
		assertEquals(main.getString(R.string.wait_check_tip), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optimizePassEndsOnGameScreen() throws Exception {
		// After state 2 a tap starts the optimize pass, as the next assert shows.
		runUntil(2);
		int checkedScore = main.maxValue;
		assertTrue(checkedScore <= 100);
		main.findViewById(R.id.progress_btn).performClick();
		assertEquals(main.getString(R.string.optimized_ing), main.progressHipText.getText().toString());
		// A second tap while the pass runs gives a toast and does not start it again.
		main.findViewById(R.id.progress_btn).performClick();
		assertEquals(main.getString(R.string.wait_tip), ShadowToast.getTextOfLatestToast());
		Intent next = nextActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		// These two saved values are the ones optimizedScreenLaunchesGamesOnTap writes to skip
		// straight to this state.
		assertEquals(4, main.prefs.getInt("currentstae", 0));
		assertTrue(main.prefs.getLong("lasttime", 0) > 0);
		// The pass may raise the score but must not lower it.
		assertTrue(main.maxValue >= checkedScore);
	}

	@Test
	public void fewerProcessesThanTheSystemsOwnCountAsNone() throws Exception {
		ActivityManager am = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
		// The shadow's list is replaced by this one foreign process, and the screen must show 0
		// for it.
		shadowOf(am).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.example.game", 4242, null)));
		runUntil(2);
		assertEquals("0", ((TextView) main.findViewById(R.id.list_process_text)).getText().toString());
		assertEquals(0, main.processCheck.score);
	}

	@Test
	public void savedCleanResultShowsTheFullScore() throws Exception {
		// The first screen's own check ends first, so that it does not run into this one's score.
		runUntil(2);
		// The saved state and current time must be written before the new screen is built, because
		// that screen reads them as it starts.
		main.prefs.edit().putInt("currentstae", 3).putLong("lasttime", System.currentTimeMillis()).commit();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		runUntil(2);
		assertEquals(100, main.maxValue);
		// 100 is drawn digit by digit as 1, 0, 0, each in the green set.
		assertEquals(R.drawable.score_green_1, shadowOf(main.oneHundredImg.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.score_green_0, shadowOf(main.tenImg.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.score_green_0, shadowOf(main.oneImg.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void optimizedScreenLaunchesGamesOnTap() throws Exception {
		// With state 4 saved the new screen is already in that state, and there is no check to
		// wait for.
		main.prefs.edit().putInt("currentstae", 4).putLong("lasttime", System.currentTimeMillis()).commit();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(4, main.currentState);
		main.findViewById(R.id.progress_btn).performClick();
		assertEquals(GameActivity.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void refusedRootShowsHowToRootSearch() {
		// Runs on the test thread, which is the main thread.
		MainService.noRootRunnable.run();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(main.getString(R.string.failed_to_get_root), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the click's posted work run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Read from the application, not from the screen.
		Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertTrue(search.getDataString().startsWith("http://www.baidu.com/s?wd=root"));
	}

	@Test
	public void backAsksThenExitsTheApp() {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the dismissal and the button's handler run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void buttonsOpenMoreAndSettings() {
		main.findViewById(R.id.more_btn).performClick();
		// getNextStartedActivity removes each intent it returns, so the two taps are checked in
		// order.
		assertEquals(MoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.btn_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
