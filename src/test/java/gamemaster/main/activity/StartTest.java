/*
 * Walks a first launch from the splash through its intro pages to MainActivity, then waits for the
 * main screen's check to end. Polling calls AppLauncher.startServices and idles the main looper
 * between sleeps, because the pager and currentState change only after that work runs.
 */
package gamemaster.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import app.main.setting.AutoUpdateReceiver;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.game.master.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesMainScreenAndItsCheckRuns() throws Exception {
		// The main screen's own update check would answer after the test, into the next one.
		AutoUpdateReceiver.setAutoUpdate(RuntimeEnvironment.getApplication(), false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppLauncher.startServices();
		// Polls at most 200 times, sleeping 50 ms each, so about 10 seconds, until the pager
		// exists.
		for (int t = 0; splash.pager == null && t < 200; t++) {
			Thread.sleep(50);
			AppLauncher.startServices();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("first run shows the intro pages", splash.pager);
		AppLauncher.tapLastPage(splash);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		AppLauncher.startServices();
		// Waits while currentState is 1, for at most 400 rounds, each sleeping 50 ms and advancing
		// the looper 200 ms. The test then expects state 2 and the check_laucher hint.
		for (int t = 0; main.currentState == 1 && t < 400; t++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		assertEquals(2, main.currentState);
		assertEquals(main.getString(R.string.check_laucher), main.progressHipText.getText().toString());
	}
}
