/*
 * Tests the games screens end to end under Robolectric against the app's GameInfoDao database, the
 * shadow package manager and, for recommended games, an HTTP server reached through the JVM proxy
 * settings. Tests seed stored games with saveGame and installed apps with installApp, start
 * MainService and GameActivity through startGames, then poll the main looper with waitFor until
 * the screen's asynchronous loading reaches the expected view state. setUp clears the DAO and
 * scanner singletons and the static selected-games set so no state carries from one test to the
 * next, and exitApp destroys any service a test started. requireServer is public static so other
 * test classes share the same server check.
 */
package gamemaster.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import agm.chips.ChipItem;
import agm.chips.manager.ChipManager;
import agm.chips.manager.ShellManager;
import agm.main.FloatController;
import agm.main.MainService;
import agm.main.json.AppInfoListParser;
import agm.main.model.AppSummary;
import agm.main.receiver.GameInfoReceiver;
import agm.main.service.GameInfoDao;
import agm.main.service.InstalledAppScanner;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.game.master.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pridavio.util.task.AsyncTaskUtils;

/** The games screens: my games, add games, launching a game, recommended games and their details. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private Application app;
    /**
     * Set only by startGames; tests that never call it leave this null, which exitApp checks for.
     */
    private ServiceController<MainService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The stores are process-wide singletons: each test gets fresh ones on its own database.
        ReflectionHelpers.setStaticField(GameInfoDao.class, "instance", null);
        ReflectionHelpers.setStaticField(InstalledAppScanner.class, "instance", null);
        // selectedGames is static in GameAddActivity, so without this the ticks made in one test
        // would carry into the next.
        GameAddActivity.selectedGames.clear();
    }

    @After
    public void exitApp() {
        // The app's exit ends the float window's watch of the front app, which would run on into
        // later tests.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void myGamesFillHeaderSlotsByLaunchCountAndGridWithTheRest() throws Exception {
        for (int i = 0; i < 6; i++) {
            // Game i gets i launches, so Game 5 has the most launches and Game 0 the fewest.
            saveGame("com.example.g" + i, "Game " + i, i);
        }
        GameActivity activity = startGames();
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        // Header slots are filled in descending launch count: slot one gets Game 5 with 5
        // launches, and slot four gets Game 2 with 2.
        assertEquals("Game 5", text(activity, R.id.game_max_appname_one));
        // The slot's count label contains the launch count, here 5.
        assertEquals("启动5次", text(activity, R.id.game_max_launcher_one));
        assertEquals("Game 2", text(activity, R.id.game_max_appname_four));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_max_four_layout).getVisibility());
        // Four of the six games fill the header slots, leaving Game 1 and Game 0 for the grid,
        // with the higher count first.
        assertEquals(2, activity.gridView.getAdapter().getCount());
        assertEquals("Game 1", ((AppSummary) activity.gridView.getAdapter().getItem(0)).label);
    }

    @Test
    public void noGamesShowTheEmptyViewWhichOpensAddGames() throws Exception {
        GameActivity activity = startGames();
        // With no stored games the empty view shows and even the first header slot is hidden.
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.game_max_one_layout).getVisibility());
        activity.emptyLayout.performClick();
        assertEquals(GameAddActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptiedListClearsTheHeaderSlotsAndTheGrid() throws Exception {
        for (int i = 0; i < 6; i++) {
            saveGame("com.example.g" + i, "Game " + i, i);
        }
        ActivityController<GameActivity> games = Robolectric.buildActivity(GameActivity.class).setup();
        // progressLayout goes GONE once the load started by the activity has delivered its result.
        waitFor("my games", () -> games.get().progressLayout.getVisibility() == View.GONE);
        for (int i = 0; i < 6; i++) {
            GameInfoDao.getInstance(app).deleteByPackage("com.example.g" + i);
        }
        // Going through stop and restart calls onResume again, which reloads the list from the
        // table that is now empty.
        games.pause().stop().restart().start().resume();
        waitFor("the empty view", () -> games.get().emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, games.get().findViewById(R.id.game_max_one_layout).getVisibility());
        // After the reload the grid's adapter holds no games, so stale items cannot remain in the
        // grid.
        assertEquals(0, games.get().gridView.getAdapter().getCount());
    }

    @Test
    public void addGamesTogglingSavesAndRemovesGamesAndMyGamesFollow() throws Exception {
        installApp("com.example.kept", "Kept", false);
        installApp("com.example.added", "Added", false);
        saveGame("com.example.kept", "Kept", 0);
        ActivityController<GameActivity> games = Robolectric.buildActivity(GameActivity.class).setup();
        waitFor("my games", () -> games.get().progressLayout.getVisibility() == View.GONE);
        // Pausing and stopping my games mirrors leaving it for the add screen, so the later
        // restart triggers the reload on resume.
        games.pause().stop();
        GameAddActivity add = Robolectric.buildActivity(GameAddActivity.class).setup().get();
        waitFor("installed apps", () -> add.listView.getAdapter() != null);
        final ListView list = add.listView;
        // A ListView creates its child rows only during layout, so it is measured and laid out at
        // 480 by 800 before getChildAt is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getCount());
        // The saved game comes first, already ticked.
        assertEquals("Kept", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        assertTrue(box(list, 0).isChecked());

        // Clicking row 1 and then row 0 ticks Added and unticks Kept, and each click queues its
        // own database change.
        list.performItemClick(list.getChildAt(1), 1, 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(box(list, 1).isChecked());
        final boolean[] saved = {false};
        // saved[0] flips when this empty task's result arrives, and the test treats that as the
        // sign that the earlier toggle writes have run.
        AsyncTaskUtils.runAsync(() -> null, result -> saved[0] = true); // queued after the toggles
        waitFor("toggles saved", () -> saved[0]);
        // Kept was removed and Added was saved, so only Added is left in the table.
        assertEquals("[com.example.added]", packages());

        // Back on my games, the list reloads on resume.
        games.restart().start().resume();
        // Added is now the only game, so it takes header slot one.
        waitFor("reloaded games", () -> "Added".equals(text(games.get(), R.id.game_max_appname_one)));
    }

    @Test
    public void launchingAGameStartsItCountsItAndWhitelistsIt() throws Exception {
        installApp("com.example.racer", "Racer", true);
        saveGame("com.example.racer", "Racer", 2);
        GameActivity activity = startGames();
        activity.findViewById(R.id.game_max_one_layout).performClick();
        // For a launchable package, the click starts that package's launcher activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.racer", started.getComponent().getPackageName());
        // The stored count rises from the seeded 2 to 3 with this launch.
        assertEquals(3, ((AppSummary) GameInfoDao.getInstance(app).getGameInfos().get(0)).launchCount);
        // Reads the controller's private whitelist field by reflection, since the test can reach
        // the set no other way.
        java.util.Set<?> whitelist = ReflectionHelpers.getField(FloatController.getInstance(null), "whitelist");
        assertTrue(whitelist.contains("com.example.racer"));
    }

    @Test
    public void aRootedLaunchSpeedsTheGameUpAfterFiveSecondsForFiveSeconds() throws Exception {
        // The test needs su to grant root; without it the test fails at once with this message.
        assertTrue("needs su (run as root)", ShellManager.checkRoot(app));
        installApp("com.example.racer", "Racer", true);
        saveGame("com.example.racer", "Racer", 0);
        startGames().findViewById(R.id.game_max_one_layout).performClick();
        ChipItem wheel = (ChipItem) ChipManager.getInstance().getChip(ChipManager.WHEEL);
        // With the launch at time zero, isFinished is false at 4.9 s, turns true at 5.0 s, and is
        // false again after another 5 s, at 10 s total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(wheel.isFinished());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(wheel.isFinished());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(wheel.isFinished());
    }

    @Test
    public void aGameThatCannotStartShowsLauncherErrorAndIsNotCounted() throws Exception {
        // This package is saved but never installed, so there is nothing to launch.
        saveGame("com.example.gone", "Gone", 1);
        GameActivity activity = startGames();
        activity.findViewById(R.id.game_max_one_layout).performClick();
        // The failed start shows the launcher_error toast and leaves the stored count at 1.
        assertEquals(app.getString(R.string.launcher_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((AppSummary) GameInfoDao.getInstance(app).getGameInfos().get(0)).launchCount);
    }

    @Test
    public void aGameWhoseInfoWasDeletedWhileListedStillStarts() throws Exception {
        installApp("com.example.racer", "Racer", true);
        saveGame("com.example.racer", "Racer", 0);
        GameActivity activity = startGames();
        // Deleting the row after the list has loaded leaves the item on screen, and its click must
        // still start the game from the package name the item holds.
        GameInfoDao.getInstance(app).deleteByPackage("com.example.racer");
        activity.findViewById(R.id.game_max_one_layout).performClick();
        assertEquals("com.example.racer", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void anUpdatedGameKeepsItsInfoAndAnUninstalledOneLosesIt() throws Exception {
        saveGame("com.example.racer", "Racer", 0);
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.racer"));
        // EXTRA_REPLACING set to true marks the removal as part of an update, so the stored row is
        // kept.
        new GameInfoReceiver().onReceive(app, new Intent(removed).putExtra(Intent.EXTRA_REPLACING, true));
        assertEquals("[com.example.racer]", packages());
        // Without that extra the same broadcast is a real uninstall, and the row is deleted.
        new GameInfoReceiver().onReceive(app, removed);
        assertEquals("[]", packages());
    }

    @Test
    public void recommendedGamesComeFromTheServerWithTheirTipAndDetails() throws Exception {
        requireServer();
        saveGame("com.example.racer", "Racer", 0);
        GameActivity games = startGames();
        // The bar shows once the server's switch reads "1"; it opens the recommended games.
        waitFor("recommend bar", () -> games.recommendLayout.getVisibility() == View.VISIBLE);
        games.recommendLayout.performClick();
        Intent open = shadowOf(games).getNextStartedActivity();
        GameRecommendActivity rec = Robolectric.buildActivity(GameRecommendActivity.class, open).setup().get();
        waitFor("plugin list", () -> rec.progressLayout.getVisibility() == View.GONE);
        // The server's list has three entries; the tip shows the 1-based page over the count, so
        // it reads 1/3 first and 2/3 after moving to index 1.
        assertEquals(3, rec.pager.getAdapter().getCount());
        assertEquals("1/3", rec.tip.getText().toString());
        rec.pager.setCurrentItem(1);
        assertEquals("2/3", rec.tip.getText().toString());

        // page finds a pager child by the text of its game name view.
        View page = page(rec.pager, "Castle Keeper");
        assertEquals("Strategy", ((TextView) page.findViewById(R.id.game_type)).getText().toString());
        assertEquals("v1.0.7", ((TextView) page.findViewById(R.id.game_version)).getText().toString());
        // The page's tag becomes TRUE once its background is set, so this wait covers both the
        // background and the icon loading.
        waitFor("icon and background", () -> Boolean.TRUE.equals(page.getTag())
                && ((ImageView) page.findViewById(R.id.game_icon)).getDrawable() != null);
        // The entry without a name shows nothing but its download button.
        View unnamed = page(rec.pager, "");
        assertEquals("", ((TextView) unnamed.findViewById(R.id.game_type)).getText().toString());
        // The download button starts an activity whose data is the entry's download URL.
        unnamed.findViewById(R.id.game_download).performClick();
        assertEquals("http://service.example/download/games/unnamed.apk",
                shadowOf(rec).getNextStartedActivity().getDataString());

        // Tapping the page's center opens the detail screen with an intent for this game.
        page.findViewById(R.id.gamerecommend_center_layout).performClick();
        Intent detail = shadowOf(rec).getNextStartedActivity();
        GameRecommendDetailActivity det =
                Robolectric.buildActivity(GameRecommendDetailActivity.class, detail).setup().get();
        assertEquals("Castle Keeper", text(det, R.id.game_detail_title));
        ViewPager shots = (ViewPager) det.findViewById(R.id.game_detail_viewpager);
        // Three screenshots give three pages and three stars, one star for each page.
        assertEquals(3, shots.getAdapter().getCount());
        assertEquals(3, det.starLayout.getChildCount());
        waitFor("screenshots", () -> ((ImageView) shots.getChildAt(0).findViewById(R.id.game_detail_img))
                .getDrawable() != null);
        shots.setCurrentItem(2);
        // After moving to page 2, the third star shows the blue drawable, marking the current
        // page.
        assertEquals(R.drawable.game_detail_blue_star, shadowOf(
                ((ImageView) det.starLayout.getChildAt(2)).getDrawable()).getCreatedFromResId());
        det.findViewById(R.id.title_left_img).performClick();
        // The title's left image acts as back and finishes the detail activity.
        assertTrue(det.isFinishing());
    }

    @Test
    public void aRecommendedGameWithOneScreenshotShowsItAsItsBackground() throws Exception {
        requireServer();
        GameRecommendActivity rec = Robolectric.buildActivity(GameRecommendActivity.class).setup().get();
        waitFor("plugin list", () -> rec.progressLayout.getVisibility() == View.GONE);
        // The one-entry list is parsed here; its bg holds a single URL with no comma, to check
        // that a lone screenshot still becomes the page background.
        new RecommendListCallback(rec).showRecommendList(AppInfoListParser.parseAppInfoList(new JSONArray(
                "[{\"Name\":\"Solo\",\"Type\":\"T\",\"bg\":\"http://service.example/res/shot_1a.png\","
                + "\"Description\":\"D\",\"Icon\":\"http://service.example/res/icon_1.png\",\"Size\":\"1\",\"Version\":\"1\",\"Url\":\"u\"}]")));
        waitFor("background", () -> Boolean.TRUE.equals(page(rec.pager, "Solo").getTag()));
    }

    @Test
    public void aPluginEntryMissingAFieldFailsTheWholeList() throws Exception {
        // The entry has every field except Url, so parsing must throw JSONException for the whole
        // array instead of skipping the entry.
        JSONArray list = new JSONArray("[{\"Name\":\"A\",\"Type\":\"T\",\"bg\":\"x,y\",\"Description\":\"D\","
                + "\"Icon\":\"http://service.example/res/icon_1.png\",\"Size\":\"1\",\"Version\":\"1\"}]");
        try {
            AppInfoListParser.parseAppInfoList(list);
            fail("an entry without Url was accepted");
        } catch (JSONException expected) {
        }
    }

    // --- helpers ---

    /** Fails at once, instead of waiting on timeouts, when the stand-in server is not up. */
    public static void requireServer() {
        if (System.getProperty("http.proxyHost") == null) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "8931");
        }
        String host = System.getProperty("http.proxyHost");
        // A proxy host set without a port falls back to 80.
        int port = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
        try (Socket s = new Socket()) {
            // The 1 s connect timeout makes a missing server fail fast instead of stalling each
            // request the app makes.
            s.connect(new InetSocketAddress(host, port), 1000);
        } catch (Exception e) {
            fail("stand-in server not running on " + host + ":" + port
                    + " (start it: python3 stubs/server/standin_server.py " + port + " &)");
        }
    }

    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // The deadline is 15 s of wall-clock time, kept apart from the looper clock that idleFor
        // advances.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round moves the looper clock 20 ms and runs the tasks due before checking, then
            // sleeps 20 ms of real time so background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    private GameActivity startGames() throws Exception {
        // The screens start MainService, which makes the float window that launched games join.
        service = Robolectric.buildService(MainService.class).create();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        waitFor("my games", () -> activity.progressLayout.getVisibility() == View.GONE);
        return activity;
    }

    private void saveGame(String pkg, String label, int launches) {
        AppSummary game = new AppSummary();
        game.packageName = pkg;
        game.label = label;
        game.launchCount = launches;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 bitmap compressed to PNG gives a valid icon blob to store with the game.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        game.icon = png.toByteArray();
        GameInfoDao.getInstance(app).saveGameInfo(game);
    }

    private void installApp(String pkg, String label, boolean launchable) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The package manager returns nonLocalizedLabel as the app's label, so the lists show this
        // name.
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        pm.setUnbadgedApplicationIcon(pkg, new BitmapDrawable(app.getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // Only a launchable app gets a main activity with a MAIN/LAUNCHER filter, which is what a
        // launch lookup for the package finds; without it the game cannot be started.
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    /**
     * Gives the package names of stored games in the DAO's order, as List.toString text such as
     * [com.example.added].
     */
    private String packages() {
        List<String> names = new ArrayList<String>();
        for (Object game : GameInfoDao.getInstance(app).getGameInfos()) {
            names.add(((AppSummary) game).packageName);
        }
        return names.toString();
    }

    private static android.widget.CheckBox box(ListView list, int row) {
        return (android.widget.CheckBox) list.getChildAt(row).findViewById(R.id.app_checkbox);
    }

    private static View page(ViewGroup pager, String name) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.game_name)).getText().toString())) {
                return child;
            }
        }
        // An AssertionError fails the test and names the page that was not found.
        throw new AssertionError("no page named '" + name + "'");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
