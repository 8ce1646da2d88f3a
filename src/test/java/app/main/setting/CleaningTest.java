/*
 * Tests MemoryCleaner and NotificationHelper under Robolectric, where ShadowActivityManager fakes
 * the running processes and memory figures and records which package a clean asks to kill. A clean
 * finishes asynchronously and reports through a ResultCallback, so each test counts down a latch
 * in that callback and runs the main looper until the latch reaches zero. setUp drops both
 * singletons so that each test gets instances bound to its own application. The boot test follows
 * BootReceiver to MainService's bootrun start and then to the cleaner's handler, showing that the
 * scheduled clean is queued, runs, and queues itself again.
 */
package app.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import agm.main.MainService;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.game.master.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

import pridavio.util.callback.ResultCallback;

/**
 * Issue 6: memory cleaning (on demand, scheduled, after boot) and the ongoing notification.
 */
@RunWith(RobolectricTestRunner.class)
public class CleaningTest {
	private static final String GAME = "com.example.game";
	private Application app;
	/**
	 * Robolectric's shadow records the package passed to killBackgroundProcesses, and
	 * getBackgroundPackage reads that package back.
	 */
	private ShadowActivityManager am;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Both classes keep a static instance tied to a Context; clearing it makes getInstance
		// build a new one on this test's application.
		ReflectionHelpers.setStaticField(MemoryCleaner.class, "instance", null);
		ReflectionHelpers.setStaticField(NotificationHelper.class, "instance", null);
		am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
	}

	/** A user app that runs in the background. */
	private void runGame() {
		PackageInfo info = new PackageInfo();
		info.packageName = GAME;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = GAME;
		shadowOf(app.getPackageManager()).installPackage(info);
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(GAME, 4242, null);
		// The single running process carries the installed package's name, so the cleaner can
		// match it to a user app and kill it.
		am.setProcesses(Collections.singletonList(process));
	}

	/** Memory that the clean frees: 8 GB available from now on. */
	private void freeMemory() {
		ActivityManager.MemoryInfo more = new ActivityManager.MemoryInfo();
		// 8L << 30 is 8 × 2^30 = 8,589,934,592 bytes, so any memory reading taken after this call
		// is far above the shadow's default.
		more.availMem = 8L << 30;
		am.setMemoryInfo(more);
	}

	private static void awaitIdle(CountDownLatch done) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about 5 s in all, each running the main-looper tasks that are
		// due so that callbacks the cleaner posted there can run.
		for (int i = 0; i < 500 && done.getCount() > 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals("cleaning did not finish", 0, done.getCount());
	}

	private static ResultCallback countDown(final CountDownLatch done) {
		return new ResultCallback() {
			public void onResult(Object result) {
				done.countDown();
			}
		};
	}

	@Test
	public void cleaningOnDemandKillsBackgroundAppsAndShowsTheResult() throws Exception {
		runGame();
		MemoryCleaner cleaner = MemoryCleaner.getInstance(app);
		CountDownLatch done = new CountDownLatch(1);
		cleaner.startClean(1, countDown(done));
		// Memory is raised only after the clean has started, so a reading taken at its start
		// differs from one taken at its end.
		freeMemory();
		awaitIdle(done);
		// The result dialog can appear from a later main-looper task than the callback, so this
		// loop keeps idling for up to about 1 s.
		for (int i = 0; i < 100 && !cleaner.resultDialog.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(GAME, am.getBackgroundPackage());
		assertFalse(cleaner.progressDialog.isShowing());
		// The first line of the message holds the kill count, and the single running game gives 1.
		assertTrue(shadowOf(cleaner.resultDialog).getMessage().toString().startsWith("Killed 1 background apps\n"));
		// Advancing the looper clock by 3 s runs the delayed dismissal of the result dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(cleaner.resultDialog.isShowing());
	}

	@Test
	public void cleaningWithNoBackgroundAppsStillFinishes() throws Exception {
		MemoryCleaner cleaner = MemoryCleaner.getInstance(app);
		CountDownLatch done = new CountDownLatch(1);
		cleaner.startClean(2, countDown(done));
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// With no processes set there is nothing to kill, so the shadow has no package recorded.
		assertNull(am.getBackgroundPackage());
	}

	@Test
	public void aSecondCleanCountsFromItsOwnStart() throws Exception {
		runGame();
		MemoryCleaner cleaner = MemoryCleaner.getInstance(app);
		for (int run = 0; run < 2; run++) {
			// Waits up to about 5 s for the previous clean's cleaning flag to clear, so that each
			// startClean begins after the earlier clean is over.
			for (int i = 0; i < 500 && cleaner.cleaning; i++) {
				Thread.sleep(10);
			}
			CountDownLatch done = new CountDownLatch(1);
			cleaner.startClean(2, countDown(done));
			assertTrue(done.await(5, TimeUnit.SECONDS));
			// the first clean frees memory, the second finds it free already
			freeMemory();
		}
		// The game is in the process list for both runs, yet the count is 1 and not 2, so
		// killedCount holds only the latest clean's kills.
		assertEquals(1, cleaner.killedCount);
		// The second clean starts with 8 GB already free, and buildResult returns the
		// hit_is_perfect text instead of a kill summary.
		assertEquals(app.getString(R.string.hit_is_perfect), cleaner.buildResult());
	}

	@Test
	public void bootStartsTheServiceWhichBringsBackTheCleanSchedule() throws Exception {
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Thread.sleep(200);
		// Auto-run is off by default, so the boot broadcast starts nothing; the 200 ms sleep gives
		// any work the receiver handed off time to run.
		assertNull("auto-run is off", shadowOf(app).getNextStartedService());

		// Both preferences are switched on so that the boot broadcast starts the service and a
		// clean gets scheduled.
		BootReceiver.setAutoRun(app, true);
		MemoryCleaner.setAutoClear(app, true);
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent start = null;
		for (int i = 0; i < 200 && start == null; i++) {
			Thread.sleep(10);
			start = shadowOf(app).getNextStartedService();
		}
		assertEquals("bootrun", start.getAction());
		// Robolectric does not run started services by itself, so the test builds MainService with
		// the captured intent and delivers the start command.
		Robolectric.buildService(MainService.class, start).create().startCommand(0, 1);
		runGame();
		MemoryCleaner cleaner = MemoryCleaner.getInstance(app);
		// The clean is queued as a delayed runnable on the cleaner's handler instead of running at
		// once.
		assertTrue(cleaner.handler.hasCallbacks(cleaner.delayedCleanRunnable));
		// Moving the main-looper clock 30 minutes ahead runs the delayed clean, which should kill
		// the running game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		for (int i = 0; i < 500 && am.getBackgroundPackage() == null; i++) {
			Thread.sleep(10);
		}
		assertEquals(GAME, am.getBackgroundPackage());
		// after each scheduled clean the next one is set
		for (int i = 0; i < 500 && !cleaner.handler.hasCallbacks(cleaner.delayedCleanRunnable); i++) {
			Thread.sleep(10);
		}
		// The runnable is on the handler again after it has run, so scheduled cleans keep
		// repeating; the loop above allows time for the re-post.
		assertTrue(cleaner.handler.hasCallbacks(cleaner.delayedCleanRunnable));
	}

	@Test
	public void notificationIsOngoingAndItsTapAsksTheServiceForTheFloatWindow() {
		NotificationHelper helper = NotificationHelper.getInstance(app);
		helper.showNotification();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted with the app_name string resource id as its notification id.
		Notification notification = shadowOf(nm).getNotification(R.string.app_name);
		// FLAG_ONGOING_EVENT keeps the notification from being dismissed by swiping.
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(app.getString(R.string.click_to_show_float),
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// getSavedIntent gives the intent wrapped by the PendingIntent, and isService shows it was
		// built for a service, so a tap goes straight to MainService.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertTrue(shadowOf(notification.contentIntent).isService());
		assertEquals("notify_msize", tap.getAction());
		assertEquals(MainService.class.getName(), tap.getComponent().getClassName());
		helper.cancelNotification();
		// Cancelling removes the one posted notification, leaving the manager with none.
		assertEquals(0, shadowOf(nm).size());
	}
}
