/*
 * Robolectric tests that create MainService, take the float window's root view from the shadow
 * window manager and drive it with touch events, clicks and local broadcasts. They then check
 * visibility, window parameters, system settings, stored config and written files. setUp resets
 * the broadcast manager, starts the service and switches to the icon view; tearDown destroys the
 * service. Work that lands later is waited on either by idling the main looper, as in topApp, or
 * by polling with await, which also gives background threads real time.
 */
package agm.chips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import agm.main.FloatController;
import agm.main.MainService;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.game.master.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.weltedex.gamehack.service.FlowServ;

import pridavio.util.AppMonitor;
import pridavio.util.config.ConfigStorage;

/** The float window over a game: its show/hide and drag, its chips, and the icon's actions. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
	/**
	 * Kept so tearDown, or a test that restarts the service, can destroy it.
	 */
	private ServiceController<MainService> started;
	private MainService service;
	private FloatController controller;
	private View frame;

	@Before
	public void setUp() throws Exception {
		// The broadcast manager is process-wide: each test gets a fresh one, without earlier windows' receivers.
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		started = Robolectric.buildService(MainService.class).create();
		service = started.get();
		controller = FloatController.getInstance(null);
		// The first window view is taken as the float frame; getRootView reaches the top of that
		// window, which holds the layout params and visibility the tests check.
		frame = windowViews().get(0).getRootView();
		// Every test starts from the icon view, whatever the service showed on start.
		controller.switchToView(FloatController.VIEW_ICON);
	}

	@After
	public void tearDown() {
		started.destroy();
	}

	@Test
	public void whitelistedGameInFrontShowsTheWindowAndOtherAppsHideIt() throws Exception {
		// Hidden first so that a visible frame afterwards can only come from the whitelisted game
		// being found in front.
		controller.hideCurrentView();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.example.game", "com.example.game.Main");
		ShadowActivityManager tasks = shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE));
		// A single task with the game on top, plus the game in the process list, makes it the
		// front app.
		tasks.setTasks(Arrays.asList(task));
		tasks.setProcesses(processes("com.example.game"));
		controller.addWhitelist("com.example.game");
		// await keeps the main looper running and gives the monitor real time until the frame
		// shows.
		await(() -> frame.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, frame.findViewById(R.id.float_icon).getVisibility());
		// AppMonitor's next look fails here (it clears the shadow's own process list), so the next
		// front apps come as it would send them.
		topApp("com.example.mail");
		assertEquals(View.GONE, frame.getVisibility());
		topApp("com.example.game");
		assertEquals(View.VISIBLE, frame.getVisibility());
		controller.hideCurrentView();
		// After the service is destroyed, the game coming to the front again must not bring the
		// window back.
		started.destroy();
		topApp("com.example.game");
		assertEquals("gone with the app's exit", View.GONE, frame.getVisibility());
		// A new service is created so tearDown has a live one to destroy.
		started = Robolectric.buildService(MainService.class).create();
	}

	@Test
	public void appsThatCloseTogetherAreAllReported() throws Exception {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.example.game", "com.example.game.Main");
		ShadowActivityManager am = shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE));
		am.setTasks(Arrays.asList(task));
		// Mail and chat are running at the start and are dropped together later, so both should
		// land in one CLOSE entry.
		am.setProcesses(processes("com.example.mail", "com.example.chat", "com.example.game"));
		final List<Object> closed = new ArrayList<Object>();
		LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				// Each broadcast holds a map under "app"; only its CLOSE value is collected.
				closed.add(((Map) intent.getSerializableExtra("app")).get("CLOSE"));
			}
		}, new IntentFilter("com.GameTool.APPAction"));
		AppMonitor monitor = new AppMonitor();
		monitor.start(service);
		// The monitor looks twice, two seconds apart: both apps close between its looks.
		Thread.sleep(1000);
		// Mail and chat vanish at the same time, before the monitor's second look.
		am.setProcesses(processes("com.example.game"));
		await(() -> !closed.isEmpty());
		monitor.stop();
		// Both names come in one comma-joined string, in the order they stood in the process list.
		assertEquals("com.example.mail,com.example.chat", closed.get(0));
	}

	/**
	 * Every entry shares pid 4242; the tests only use the names.
	 */
	private static List<ActivityManager.RunningAppProcessInfo> processes(String... names) {
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for (String name : names) {
			processes.add(new ActivityManager.RunningAppProcessInfo(name, 4242, null));
		}
		return processes;
	}

	private void topApp(String packageName) {
		HashMap<String, String> changes = new HashMap<String, String>();
		changes.put("topapp", packageName);
		LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("com.GameTool.APPAction").putExtra("app", changes));
		// LocalBroadcastManager delivers on the main looper, so idling it applies the window
		// change before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void iconDragsAndDropsAtTheNearerEdge() {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) frame.getLayoutParams();
		View icon = frame.findViewById(R.id.float_icon);
		long t = SystemClock.uptimeMillis();
		// Down at (10,300) and move to (40,360): the window shifts by the finger's delta, 40-10 =
		// 30 and 360-300 = 60.
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 360, 0));
		assertEquals(30, params.x);
		assertEquals(60, params.y);
		// On release x snaps to 0, the nearer edge, while y stays at 60.
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 40, 360, 0));
		assertEquals(0, params.x);
		assertEquals(60, params.y);
	}

	@Test
	public void tapOpensTheChipsAndCloseGoesBackToTheIcon() {
		tapIcon(SystemClock.uptimeMillis());
		// 400 ms of looper time lets delayed tap handling run before the chips are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.VISIBLE, frame.findViewById(R.id.float_chips).getVisibility());
		assertEquals(View.GONE, frame.findViewById(R.id.float_drag).getVisibility());
		// The shrink button leaves the chips and shows the drag view again.
		frame.findViewById(R.id.float_chips_shrink).performClick();
		assertEquals(View.VISIBLE, frame.findViewById(R.id.float_drag).getVisibility());
	}

	@Test
	public void brightnessChipStepsTheSystemBrightness() throws Exception {
		// Starting at brightness 2 shows chip_birghtness_5; one tap moves the setting to 76 and
		// the icon to chip_birghtness_30.
		Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 2);
		controller.switchToView(FloatController.VIEW_CHIPS);
		assertIcon(R.drawable.chip_birghtness_5, R.id.float_chips_brightness);
		tapChip(R.id.float_chips_brightness);
		assertEquals(76, Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertIcon(R.drawable.chip_birghtness_30, R.id.float_chips_brightness);
	}

	@Test
	public void wifiChipSwitchesWifi() {
		WifiManager wifi = (WifiManager) service.getSystemService(Context.WIFI_SERVICE);
		// Two taps check both directions, from on to off and back, with the icon following each
		// state.
		wifi.setWifiEnabled(true);
		tapChip(R.id.float_chips_wifi);
		assertFalse(wifi.isWifiEnabled());
		assertIcon(R.drawable.chip_wifi_off, R.id.float_chips_wifi);
		tapChip(R.id.float_chips_wifi);
		assertTrue(wifi.isWifiEnabled());
		assertIcon(R.drawable.chip_wifi_on, R.id.float_chips_wifi);
	}

	@Test
	public void networkChipOpensTheMobileNetworkSettingsWhereDataCannotBeSwitched() {
		// No data switch is flipped; the tap only starts the data roaming settings activity, read
		// from the application shadow.
		tapChip(R.id.float_chips_net);
		assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS,
				shadowOf(service.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void networkChipShowsDataOffOnADeviceWithoutMobileData() {
		ConnectivityManager connectivity = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no mobile network info, the chip shows the off icon as soon as the chips open.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		controller.switchToView(FloatController.VIEW_CHIPS);
		assertIcon(R.drawable.chip_net_off, R.id.float_chips_net);
	}

	@Test
	public void mediaChipMutesAndRestoresTheMusicVolume() {
		AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
		// Volume 7 is muted to 0 and restored to exactly 7, so the old level is remembered across
		// the taps.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		tapChip(R.id.float_chips_media);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertIcon(R.drawable.chip_meida_off, R.id.float_chips_media);
		tapChip(R.id.float_chips_media);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertIcon(R.drawable.chip_meida_on, R.id.float_chips_media);
	}

	@Test
	public void lockKeyChipMakesTheWindowTakeTheKeys() {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) frame.getLayoutParams();
		// Before the tap the window is not focusable, so key events go elsewhere.
		assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
		tapChip(R.id.float_chips_lockkey);
		// Idling runs any work the tap posted before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ConfigStorage.getBoolean(service, "switch", "locked"));
		assertIcon(R.drawable.chip_lockkey_on, R.id.float_chips_lockkey);
		// With FLAG_NOT_FOCUSABLE cleared the window takes key events; the lock is also stored as
		// switch/locked.
		assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	@Test
	public void screenshotKeyTakesTheShotIntoAFileAndBringsTheWindowBack() throws Exception {
		String toast = takeScreenshot();
		// Exactly one non-empty file in AGMaster/ScreenCap on external storage shows that a single
		// shot was written.
		File[] shots = new File(Environment.getExternalStorageDirectory(), "AGMaster/ScreenCap").listFiles();
		assertEquals(1, shots.length);
		assertTrue(shots[0].length() > 0);
		assertEquals("Screenshot saved to " + shots[0].getPath(), toast);
		// takeScreenshot saw the frame hidden during the capture; it has to be visible again
		// afterwards.
		assertEquals(View.VISIBLE, frame.getVisibility());
	}

	@Test
	public void screenshotWhoseFolderCannotBeMadeIsReportedAsFailed() throws Exception {
		ScreenCapChip.lastPath = new File(Environment.getExternalStorageDirectory(), "AGMaster/ScreenCap/earlier.png").getPath();
		// A plain file named AGMaster stands where the folder would go, so AGMaster/ScreenCap
		// cannot be made and the failure text is toasted.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "AGMaster").createNewFile());
		assertEquals(service.getString(R.string.screen_capture_failed), takeScreenshot());
	}

	/** Takes a shot with the chip and returns the toast that tells how it went. */
	private String takeScreenshot() throws Exception {
		// The count is taken before the tap, so a new window appearing afterwards can be detected.
		int windows = windowViews().size();
		tapChip(R.id.float_chips_screencap);
		// The frame is gone right after the tap, before any capture happens.
		assertEquals(View.GONE, frame.getVisibility());
		await(() -> windowViews().size() > windows);
		// Clicking the newest window goes on with the capture.
		lastWindow().performClick();
		// Waits until some toast has been shown, which marks the end of the capture.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void speedWheelChangesTheGameSpeedUntilStopped() throws Exception {
		tapChip(R.id.float_chips_gamewheel);
		View wheel = lastWindow();
		View icon = frame.findViewById(R.id.float_icon);
		// While the wheel is open the icon's background is wheel_bg_icon.
		assertEquals(R.drawable.wheel_bg_icon, shadowOf(icon.getBackground()).getCreatedFromResId());
		wheel.findViewById(R.id.wheel_accelerate).performClick();
		wheel.findViewById(R.id.wheel_accelerate).performClick();
		// After two accelerate clicks the wheel reads x3, and gameSpeed reads back 3000.
		assertEquals("x3", ((TextView) wheel.findViewById(R.id.wheel_times)).getText().toString());
		assertEquals("3000", gameSpeed());
		// Stop sets the speed back to 0, removes the wheel window, clears the icon background and
		// hides the wheel drag view.
		wheel.findViewById(R.id.wheel_stop).performClick();
		assertEquals("0", gameSpeed());
		assertFalse(windowViews().contains(wheel));
		assertEquals(null, icon.getBackground());
		assertEquals(View.GONE, frame.findViewById(R.id.float_drag_gamewheel).getVisibility());
	}

	@Test
	public void gameHackChipHandsTheGameOverToTheHackPanelUntilItExits() {
		FlowServ hack = Robolectric.buildService(FlowServ.class).create().get();
		// The bind to FlowServ is answered with the binder of a FlowServ the test created, so the
		// chip's bind succeeds.
		shadowOf(service.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(service, FlowServ.class), hack.onBind(null));
		tapChip(R.id.float_chips_gamehack);
		// The chip hides the frame and starts FlowServ.
		assertEquals(View.GONE, frame.getVisibility());
		assertEquals(FlowServ.class.getName(),
				shadowOf(service.getApplication()).getNextStartedService().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idle();
		// The exit broadcast gives control back: the frame and its drag view show again.
		LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("com.gamehack_exit"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, frame.findViewById(R.id.float_drag).getVisibility());
		assertEquals(View.VISIBLE, frame.getVisibility());
	}

	@Test
	public void longPressAndDoubleTapRunTheActionsChosenInSettings() throws Exception {
		// Action numbers are set straight on the controller, the same call the settings spinner
		// makes with its position.
		controller.setLongPressAction(2);
		controller.setDoubleTapAction(3);
		View icon = frame.findViewById(R.id.float_icon);
		long t = SystemClock.uptimeMillis();
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Holding for 700 ms counts as a long press, and action 2 hides the frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals(View.GONE, frame.getVisibility());
		icon.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		int windows = windowViews().size();
		t = SystemClock.uptimeMillis();
		// Two taps 150 ms apart make a double tap; action 3 adds one window, the speed wheel,
		// recognized by its wheel_times view.
		tapIcon(t);
		tapIcon(t + 150);
		assertEquals(windows + 1, windowViews().size());
		assertTrue(lastWindow().findViewById(R.id.wheel_times) != null);
	}

	/**
	 * Down and up 50 ms apart at the same point, short and still enough to count as a tap.
	 */
	private void tapIcon(long t) {
		View icon = frame.findViewById(R.id.float_icon);
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/**
	 * Switches to the chips view first, so every chip tap starts from it.
	 */
	private void tapChip(int id) {
		controller.switchToView(FloatController.VIEW_CHIPS);
		frame.findViewById(id).performClick();
	}

	private void assertIcon(int drawable, int chip) {
		TextView view = (TextView) frame.findViewById(chip);
		// Chip icons are the top compound drawable, index 1 in left, top, right, bottom order; the
		// check compares the resource it was built from.
		assertEquals(drawable, shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId());
	}

	private View lastWindow() {
		List<View> views = windowViews();
		return views.get(views.size() - 1);
	}

	/** The speed that the game-speed stand-in (stubs/device/bin/timer_capture) was last given. */
	private static String gameSpeed() throws Exception {
		// Reads the file named by TIMER_CAPTURE_STATE, or /tmp/timer_capture when that is unset,
		// and trims the trailing newline.
		String state = System.getenv("TIMER_CAPTURE_STATE");
		return new String(java.nio.file.Files.readAllBytes(new File(state == null ? "/tmp/timer_capture" : state).toPath())).trim();
	}

	private List<View> windowViews() {
		// setUp takes index 0 of this list as the frame, and lastWindow takes the final entry.
		return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/** Lets the app's threads and main looper run until done, for at most 5 s. */
	private static void await(Callable<Boolean> done) throws Exception {
		// Up to 100 rounds of a 50 ms sleep and a main-looper idle: background threads get real
		// time, and posted main-thread work gets run.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition still does not hold after the last round.
		assertTrue(done.call());
	}
}
