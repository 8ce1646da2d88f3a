/*
 * Robolectric tests of the More screen. Each test installs fake apps in the shadow package manager
 * and writes files to external storage, then builds the screen. It waits until the page flippers
 * show their lists (child 1) and drives the screen with taps, swipes, pulls and dialog buttons.
 * waitFor alternates short real sleeps with idling the main looper, so page threads and AsyncTasks
 * can finish. runWorkBeforeResult holds AsyncTask work back to check the list against its adapter
 * in between. setUp clears the static singletons so that every test gets fresh pages.
 */
package agm.main.plugin.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import agm.main.apps.InstalledAppManager;
import agm.main.model.AppDetail;
import agm.main.service.AppInfoDao;
import gamemaster.main.activity.MoreActivity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.game.master.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pridavio.util.archive.ArchiveUtil;
import pridavio.util.archive.BackupOperation;
import pridavio.util.ui.PageFlipper;

/**
 * The More screen's four tabs on apps and files this test makes: archives of app data (back up,
 * restore, delete), the APK manager, the data manager and the ad scan.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreScreenTest {
	/**
	 * The test application, used as the context for the fakes and for the DAO.
	 */
	Context context;
	/**
	 * The shadow that app() and apk() register fake packages and archive info with.
	 */
	ShadowPackageManager pm;
	/**
	 * The external storage root that the scanning tests write their files under.
	 */
	File sdcard;

	@Before
	public void setUp() throws Exception {
		// The singletons keep the context of the test that made them.
		ReflectionHelpers.setStaticField(AppInfoDao.class, "instance", null);
		ReflectionHelpers.setStaticField(InstalledAppManager.class, "instance", null);
		DataScanPage.instance = null;
		AppListPage.instance = null;
		context = RuntimeEnvironment.getApplication();
		pm = shadowOf(context.getPackageManager());
		// Tests put their APKs, data folders and archive files beneath this root.
		sdcard = Environment.getExternalStorageDirectory();
	}

	@Test
	public void tabsAndSwipesKeepTheMarksInStep() {
		MoreActivity a = start();
		assertMark(a, R.id.archive_img);
		a.findViewById(R.id.data_layout).performClick();
		idle();
		assertMark(a, R.id.data_img);
		assertEquals(2, pager(a).getCurrentItem());
		swipe(a, -1);
		assertMark(a, R.id.ad_img);
		assertEquals(3, pager(a).getCurrentItem());
		swipe(a, 1);
		assertMark(a, R.id.data_img);
		a.findViewById(R.id.apk_layout).performClick();
		idle();
		assertMark(a, R.id.apk_img);
		assertEquals(1, pager(a).getCurrentItem());
		// The first swipe built the data and ad pages in their flippers.
		waitForAllPages(a);
	}

	@Test
	public void archiveIsBackedUpRestoredAndDeleted() throws Exception {
		// app() returns the package's data folder, and the file to back up goes inside it.
		File save = new File(app("test.game.one"), "files/save.dat");
		write(save, "level 7");
		// Installed but never backed up, so its archive count stays 0.
		app("test.game.two");
		MoreActivity a = start();
		FileBackupPage page = a.pagerAdapter.fileBackupPage;
		app("test.game.three");
		// The backup reloads the apps, three now, but the list shows them only once told.
		runWorkBeforeResult(page.listView, () -> row(page.listView, "test.game.one").findViewById(R.id.btn_backup).performClick());
		// The backup's dialog closes once the work is done.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// row() throws if the app is not listed, so this checks that the reload reached the list.
		row(page.listView, "test.game.three");
		assertEquals(1, AppInfoDao.getInstance(context).countByPackage("test.game.one"));
		assertEquals(0, AppInfoDao.getInstance(context).countByPackage("test.game.two"));
		AppDetail backup = (AppDetail) AppInfoDao.getInstance(context).listByPackage("test.game.one").get(0);
		assertTrue(new File(backup.getDarFilename()).length() > 0);
		// Archives are written under the app's own external files folder.
		assertTrue(backup.getDarFilename().startsWith(context.getExternalFilesDir(null).getPath()));

		// The save is changed so that the restore has something visible to undo.
		write(save, "level 1");
		View row = row(page.listView, "test.game.one");
		// The restore button shows only while the app has at least one archive.
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_restore).getVisibility());
		row.findViewById(R.id.btn_restore).performClick();
		waitFor(() -> page.popupList.getVisibility() == View.VISIBLE);
		// Index 0 is the one archive the backup made.
		View archive = page.popupAdapter.getView(0, null, page.popupList);
		archive.findViewById(R.id.btn_reversion).performClick();
		// Both the file content and the toast are waited on, because the restore finishes off the
		// main thread.
		waitFor(() -> "level 7".equals(read(save)) && "存档还原成功!".equals(ShadowToast.getTextOfLatestToast()));

		archive.findViewById(R.id.filebackup_item_one_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// With no archive left the list is reloaded and the app's restore button hides.
		waitFor(() -> row(page.listView, "test.game.one").findViewById(R.id.btn_restore).getVisibility() == View.INVISIBLE);
		assertEquals(a.getString(R.string.filebackup_delete_success), ShadowToast.getTextOfLatestToast());
		assertFalse(new File(backup.getDarFilename()).exists());
		assertEquals(0, AppInfoDao.getInstance(context).countByPackage("test.game.one"));
	}

	@Test
	public void archiveRoundTripDropsTheRandomHeader() throws Exception {
		File src = new File(sdcard, "round.tar"), packed = new File(sdcard, "round.agm"), out = new File(sdcard, "out.tar");
		byte[] data = new byte[20000];
		// Writes a byte pattern (i * 31, cut to a byte), so that a mix-up in order would show in
		// the compare.
		for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31);
		Files.write(src.toPath(), data);
		long size = ArchiveUtil.packFile(src.getPath(), packed.getPath());
		assertFalse("packing removes the plain file", src.exists());
		// The packed file is 20 to 67 bytes larger than the input, so here between 20020 and 20067
		// bytes.
		assertTrue(size >= data.length + 20 && size <= data.length + 67);
		assertTrue(ArchiveUtil.unpackFile(packed.getPath(), out.getPath()) > 0);
		assertArrayEquals(data, Files.readAllBytes(out.toPath()));
		// A missing archive gives -1 rather than an exception.
		assertEquals(-1, ArchiveUtil.unpackFile(new File(sdcard, "none.agm").getPath(), out.getPath()));
	}

	@Test
	public void restoringAMissingArchiveSaysSo() throws Exception {
		// ReversionTask calls it on a worker thread.
		Thread t = new Thread(() -> BackupOperation.restoreArchive(context, "", "test.game.one",
				new File(sdcard, "gone.agm").getPath()));
		// join waits for the worker, and idle() then runs what it left for the main looper before
		// the toast is read.
		t.start();
		t.join();
		idle();
		assertEquals("备份文件不存在或不完整。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void apkManagerScansRefreshesInstallsAndDeletes() throws Exception {
		app("test.apk.old");
		// Its package is installed, unlike the other two APKs. The title's numbers go 2,1,1, then
		// 3,1,2 once the third file appears, then 0,0,0 after the delete.
		File one = apk(new File(sdcard, "Download/one.apk"), "test.apk.old");
		// Shows that a nested folder and an upper-case extension are still found.
		File two = apk(new File(sdcard, "games/x/two.APK"), "test.apk.new");
		MoreActivity a = start();
		ApkScanPage page = a.pagerAdapter.apkScanPage;
		assertEquals(2, page.adapter.getCount());
		assertEquals(a.getString(R.string.found_apk, 2, 1, 1), page.adTitle.getText().toString());

		// Delete with nothing selected only gives a toast, and both files are kept.
		flipper(a, 1).findViewById(R.id.plug_bottom_button_3).performClick();
		assertEquals(a.getString(R.string.no_item_select), ShadowToast.getTextOfLatestToast());
		assertTrue(one.exists() && two.exists());

		File three = apk(new File(sdcard, "three.apk"), "test.apk.third");
		// The pull-to-refresh rescans, which picks up the file written after the screen started.
		pull(page.listView);
		waitFor(() -> a.getString(R.string.found_apk, 3, 1, 2).equals(page.adTitle.getText().toString()));
		assertEquals(3, page.adapter.getCount());

		// Selects all three rows.
		flipper(a, 1).findViewById(R.id.plug_bottom_button_1).performClick();
		assertEquals(3, page.selectedList.size());
		// One install intent is sent for each selected APK. The loop empties the queue of started
		// activities and compares the paths as a set, since their order is not checked.
		flipper(a, 1).findViewById(R.id.plug_bottom_button_2).performClick();
		Set<String> installed = new HashSet<>();
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
			assertEquals("application/vnd.android.package-archive", i.getType());
			installed.add(i.getData().getPath());
		}
		assertEquals(new HashSet<>(Arrays.asList(one.getPath(), two.getPath(), three.getPath())), installed);

		flipper(a, 1).findViewById(R.id.plug_bottom_button_3).performClick();
		// The confirm button starts the delete task. Its work is held back so the list/adapter
		// count check runs before the result comes in.
		runWorkBeforeResult(page.listView, () -> {
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		});
		waitFor(() -> a.getString(R.string.found_apk, 0, 0, 0).equals(page.adTitle.getText().toString()));
		assertEquals(0, page.adapter.getCount());
		assertFalse(one.exists() || two.exists() || three.exists());
	}

	@Test
	public void dataManagerScansAndDeletesTheSelected() throws Exception {
		app("test.data.one");
		app("test.data.two");
		// One 3000-byte file under Android/data/<package> and one 500-byte file under
		// saves/<package>, so one entry for each app.
		write(new File(sdcard, "Android/data/test.data.one/files/cache.bin"), repeat(3000));
		write(new File(sdcard, "saves/test.data.two/slot1.sav"), repeat(500));
		// Skipped folders of the storage root leave their siblings scanned.
		new File(sdcard, "data").mkdirs();
		new File(sdcard, "glu").mkdirs();
		MoreActivity a = start();
		// The first swipe builds the data and ad pages. Before that only pages 0 and 1 exist.
		swipe(a, -1);
		waitForAllPages(a);
		DataScanPage page = DataScanPage.instance;
		assertEquals(2, page.adapter.getCount());

		flipper(a, 2).findViewById(R.id.plug_bottom_button_1).performClick();
		assertEquals(2, page.selectedList.size());
		// Tapping a row (row 0 is the pull-to-refresh header) unselects it.
		page.listView.performItemClick(null, 1, 1);
		assertEquals(1, page.selectedList.size());
		flipper(a, 2).findViewById(R.id.plug_bottom_button_3).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// After the confirmed delete one entry is left, and its folder still exists.
		assertEquals(1, page.adapter.getCount());
		BackupEntry left = (BackupEntry) page.adapter.getItems().get(0);
		assertTrue(new File(left.path).exists());
		// Which folder is left depends on which row the tap unselected, so the test counts the
		// folders that remain.
		assertEquals(1, (new File(sdcard, "Android/data/test.data.one").exists() ? 1 : 0)
				+ (new File(sdcard, "saves/test.data.two").exists() ? 1 : 0));
	}

	@Test
	public void adScanListsAppsWithAdSdksAndUninstalls() {
		// The activity names are what the scan matches on. An app with only its own activity
		// (test.ads.none) must not be listed, which leaves 2 rows.
		app("test.ads.baidu", "com.baidu.mobads.AppActivity");
		app("test.ads.umeng", "com.umeng.fb.ConversationActivity", "com.google.ads.AdActivity");
		// The label shown comes from the app's label, not from its package name.
		pm.getInternalMutablePackageInfo("test.ads.umeng").applicationInfo.nonLocalizedLabel = new SpannableString("Umeng");
		app("test.ads.none", "test.ads.none.Play");
		MoreActivity a = start();
		a.findViewById(R.id.ad_layout).performClick();
		swipe(a, 1);
		waitForAllPages(a);
		AppListPage page = AppListPage.instance;
		assertEquals(2, page.adapter.getCount());
		View row = row(page.listView, "test.ads.umeng");
		String result = ((TextView) row.findViewById(R.id.item_result)).getText().toString();
		// The text starts with the number of SDKs matched (2 here) and names each one followed by
		// a semicolon.
		assertTrue(result, result.startsWith("2 ") && result.contains("友盟;") && result.contains("谷歌;"));
		assertEquals("Umeng", ((TextView) row.findViewById(R.id.item_lable)).getText().toString());
		row.findViewById(R.id.item_uninstall).performClick();
		Intent uninstall = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:test.ads.umeng", uninstall.getDataString());
	}

	/** Installs a launchable app with the given activities; returns its data folder. */
	File app(String pkg, String... activities) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.versionName = "1.0";
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.nonLocalizedLabel = pkg;
		// Puts the fake app's data folder beside this app's own: the parent of the files folder's
		// parent, plus the package name.
		pi.applicationInfo.dataDir = new File(context.getFilesDir().getParentFile().getParentFile(), pkg).getPath();
		pi.signatures = new Signature[] { new Signature("0a0b0c") };
		pi.activities = new ActivityInfo[activities.length];
		for (int i = 0; i < activities.length; i++) {
			pi.activities[i] = new ActivityInfo();
			pi.activities[i].name = activities[i];
			pi.activities[i].packageName = pkg;
		}
		pm.installPackage(pi);
		// Each app also gets a pkg.Main activity with a MAIN/LAUNCHER filter, so it counts as
		// launchable even with no activities of its own.
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
		new File(pi.applicationInfo.dataDir).mkdirs();
		return new File(pi.applicationInfo.dataDir);
	}

	/** Writes an APK file whose parsed content is the given package, version 1.0. */
	File apk(File f, String pkg) throws IOException {
		// The bytes don't matter: the shadow returns the given PackageInfo for this path.
		write(f, repeat(2048));
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.versionName = "1.0";
		pm.setPackageArchiveInfo(f.getAbsolutePath(), pi);
		return f;
	}

	MoreActivity start() {
		MoreActivity a = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Pages 2 and 3 are only built after a swipe, so only flippers 0 and 1 are awaited here.
		waitFor(() -> flipper(a, 0).getDisplayedChild() == 1 && flipper(a, 1).getDisplayedChild() == 1);
		return a;
	}

	/** Waits until each page has loaded and shows its list. */
	static void waitForAllPages(MoreActivity a) {
		waitFor(() -> flipper(a, 0).getDisplayedChild() == 1 && flipper(a, 1).getDisplayedChild() == 1
				&& flipper(a, 2).getDisplayedChild() == 1 && flipper(a, 3).getDisplayedChild() == 1);
	}

	static ViewPager pager(MoreActivity a) {
		return (ViewPager) a.findViewById(R.id.more_viewpager);
	}

	static PageFlipper flipper(MoreActivity a, int pos) {
		// Flippers are found by the tag FixedViewFlipper plus their page index.
		return (PageFlipper) pager(a).findViewWithTag("FixedViewFlipper" + pos);
	}

	/** Drags the pager by most of its width: dir -1 to the next page, 1 to the previous one. */
	static void swipe(MoreActivity a, int dir) {
		ViewPager p = pager(a);
		// For dir -1, x starts at 0.9w and steps by 0.1w eight times to 0.1w. For dir 1 it goes
		// from 0.1w to 0.9w. The drag stays at half the height.
		float w = p.getWidth(), y = p.getHeight() / 2f, x = dir < 0 ? w * 0.9f : w * 0.1f;
		long t = SystemClock.uptimeMillis();
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 8; i++) {
			p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dir * w * 0.1f * i, y, 0));
		}
		// The up event is at x + 0.8w × dir, the same place as the last move, 200 ms after the
		// down.
		p.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dir * w * 0.8f, y, 0));
		idle();
	}

	/** Pulls the list down past its header and lets go. */
	static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// A drag from y 10 to 400 in 150 ms, passing through y 40 first.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 40, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 400, 0));
	}

	static void assertMark(MoreActivity a, int shown) {
		// Exactly the given mark is visible, and the other three are invisible.
		for (int id : new int[] { R.id.archive_img, R.id.apk_img, R.id.data_img, R.id.ad_img }) {
			assertEquals(id == shown ? View.VISIBLE : View.INVISIBLE, a.findViewById(id).getVisibility());
		}
	}

	/** The row the list's adapter builds for the item of the given package. */
	static View row(ListView list, String pkg) {
		// The list carries a header (the pull-to-refresh row), so its adapter is a
		// HeaderViewListAdapter and the items come from the wrapped one.
		Adapter adapter = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Archive rows hold AppDetail items, and the other pages' items are read as AppItem.
			String name = item instanceof AppDetail ? ((AppDetail) item).getPackageName() : ((AppItem) item).packageName;
			if (pkg.equals(name)) {
				return adapter.getView(i, null, list);
			}
		}
		// Fails the test when no row matches the package.
		throw new AssertionError(pkg + " is not listed");
	}

	/**
	 * Does the action with AsyncTask work held back, then runs that work: until the main thread has
	 * its result, the adapter must still count the rows the list was told of, as ListView checks.
	 */
	static void runWorkBeforeResult(ListView list, Runnable action) {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		action.run();
		background.runAll();
		// Restores the default executor for the rest of the test.
		ShadowPausedAsyncTask.overrideExecutor(null);
		// The header and footer are counted on both sides, so any rows added or removed without
		// the list being told would show here.
		assertEquals(list.getCount(), list.getAdapter().getCount());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the page's threads and tasks run until the condition holds. */
	static void waitFor(BooleanSupplier done) {
		// At most 1500 rounds of 20 ms sleep plus an idle, so about 30 s of real time, after which
		// the assert fails.
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static void write(File f, String text) throws IOException {
		// Makes any missing parent folders, so callers can write deep paths directly.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(text.getBytes("UTF-8"));
		}
	}

	static String read(File f) {
		try {
			return new String(Files.readAllBytes(f.toPath()), "UTF-8");
		} catch (IOException e) {
			// A file that is missing or unreadable makes waitFor conditions that compare its
			// content stay false instead of throwing.
			return null;
		}
	}

	static String repeat(int n) {
		// n chars of 'x', which is n bytes in UTF-8, e.g. repeat(3000) writes a 3000-byte file.
		return new String(new char[n]).replace('\0', 'x');
	}
}
