/*
 * Runs the search panel against a live game process. Each test installs the game package in the
 * package manager and launches a python3 script that holds named values. It makes that script the
 * top task and a running process, then starts the helper and FlowServ, whose latest dialog is the
 * panel. Tests type through the panel's key panel, wait on its page and result list, and confirm
 * changes by talking to the game over its stdin and stdout. The game's /proc stat shows whether
 * the panel has stopped it. After each test, stop destroys the service and tells the game to quit.
 */
package org.weltedex.gamehack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.game.master.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.weltedex.gamehack.favorites.GameAppDialog;
import org.weltedex.gamehack.favorites.GameAppInfo;
import org.weltedex.gamehack.service.FlowServ;
import org.weltedex.gamehack.ti.WeightedLinearLayout;

import pridavio.util.config.ConfigStorage;

/**
 * The search panel over a game, with the stand-in helper (stubs/gamehack/assets/gamehack) started
 * as the app starts it and the stand-in game (stubs/gamehack/game.py) run as the device runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHackTest {
    /**
     * Package name shared by the installed PackageInfo, the task and process lists, and the checks
     * on launched intents.
     */
    private static final String GAME = "org.example.coinquest";
    /**
     * Key ids indexed by digit value, so DIGITS['7' - '0'] is R.id.digit7.
     */
    private static final int[] DIGITS = {R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4,
            R.id.digit5, R.id.digit6, R.id.digit7, R.id.digit8, R.id.digit9};

    private Context context;
    private ServiceController<FlowServ> service;
    private GameSearchDialog panel;
    /**
     * The game process and its pipes. gameIn carries commands, and gameOut carries answers plus a
     * first line that holds the pid used to read /proc.
     */
    private Process game;
    private BufferedReader gameOut;
    private Writer gameIn;
    private int gamePid;

    @Before
    public void installGame() throws Exception {
        // The toast keeps its first window for the process's life; each test has new windows.
        ReflectionHelpers.setStaticField(FloatingToast.class, "instance", null);
        context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        // The label Coin Quest is what the game list and the app grid tests look for.
        info.applicationInfo.nonLocalizedLabel = "Coin Quest";
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @After
    public void stop() throws Exception {
        // Only tests that opened the panel have a service to destroy. drain then lets the commands
        // sent during the destroy be answered before the next test.
        if (panel != null) {
            service.destroy();
            drain();
        }
        if (game != null) {
            // The game is asked to quit on its stdin. If it hasn't exited within 5 seconds it is
            // killed, so no process outlives the test.
            gameIn.write("quit\n");
            gameIn.flush();
            if (!game.waitFor(5, TimeUnit.SECONDS)) {
                game.destroyForcibly();
            }
        }
    }

    /** Starts the helper as GameHackChip.isReady does, then the panel's service as applyState does. */
    private void startPanel() {
        // launchGameHack must report success before the service is built. startCommand(0, 1) runs
        // onStartCommand, and the panel is taken as the latest dialog shown.
        assertTrue(FlowServ.launchGameHack(context));
        service = Robolectric.buildService(FlowServ.class).create().startCommand(0, 1);
        panel = (GameSearchDialog) ShadowDialog.getLatestDialog();
    }

    /** The device: runs the game for a package as its top task. */
    private void runGame(String pkg, String... values) throws Exception {
        // Each value argument has the form name=value:type, as in coins=2500:D.
        List<String> command = new ArrayList<>(Arrays.asList("python3", "stubs/gamehack/game.py"));
        command.addAll(Arrays.asList(values));
        game = new ProcessBuilder(command).start();
        gameOut = new BufferedReader(new InputStreamReader(game.getInputStream()));
        gameIn = new OutputStreamWriter(game.getOutputStream());
        // The second space-separated word of the game's first line is its pid: for a first line
        // whose second word is 4242, gamePid is 4242.
        gamePid = Integer.parseInt(gameOut.readLine().split(" ")[1]);
        // The task's top activity names the package, and the running process entry ties that
        // package to gamePid, so a lookup from the package reaches the game's pid.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(pkg, gamePid, new String[] {pkg})));
    }

    /** The game runs, then the panel opens over it and attaches (pausing it, as auto pause is on). */
    private void openOverGame() throws Exception {
        // coins and best both start at 2500, which gives the two matches the search tests expect.
        runGame(GAME, "coins=2500:D", "best=2500:D", "speed=1.5:F");
        startPanel();
        waitUntil("the game paused", () -> state() == 'T');
    }

    private void waitUntil(String what, Callable<Boolean> done) throws Exception {
        // Gives up after 10 seconds. The looper is idled before each check so main-thread work
        // posted after the helper answers has run, and the loop sleeps 20 ms between checks.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Lets every command already sent to the helper be answered. */
    private void drain() throws Exception {
        // Waits up to 10 seconds for an empty task on BackgroundExecutor, then idles the looper so
        // anything posted back to the main thread is shown.
        BackgroundExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game's run state from /proc: 'T' while stopped. */
    private char state() throws Exception {
        // The third space-separated field of /proc/<pid>/stat is the state letter, for example S
        // while sleeping, R while running and T while stopped.
        return new String(Files.readAllBytes(Paths.get("/proc/" + gamePid + "/stat"))).split(" ")[2].charAt(0);
    }

    /** Plays the game: a line to it, its answer back (it answers only while running). */
    private String play(String line) throws Exception {
        // Waiting for a state other than T first keeps readLine from blocking while the panel
        // holds the game stopped.
        waitUntil("the game running", () -> state() != 'T');
        gameIn.write(line + "\n");
        gameIn.flush();
        return gameOut.readLine();
    }

    private void tap(int id) {
        panel.findViewById(id).performClick();
    }

    /** The first window of a kind among the windows (the panel's floating icon, its floating message), or null. */
    private <T extends View> T window(Class<T> kind) {
        // Shadow.extract reaches Robolectric's window manager shadow, whose getViews lists the
        // views added as windows. The first view of the requested class in that list is returned.
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (kind.isInstance(view)) {
                return kind.cast(view);
            }
        }
        return null;
    }

    private View flowIcon() {
        return window(DragFlowView.class);
    }

    /** A user taps only what is on screen. */
    private void tapFloatIcon() {
        // Checking visibility first means a test can't tap an icon that is hidden, for example
        // while the panel is open.
        assertEquals(View.VISIBLE, flowIcon().getVisibility());
        flowIcon().performClick();
    }

    /** Taps a field, its keys (digits, '.', '-', ',', ':') on the key panel, then the panel's action key. */
    private void enter(int field, String digits) {
        // The field is tapped first so the key panel types into it. Each character picks its key:
        // '2' gives DIGITS[2] and ',' gives R.id.comma.
        tap(field);
        View keys = panel.mainView.getKeyPanelView();
        for (char c : digits.toCharArray()) {
            keys.findViewById(c == '.' ? R.id.dot : c == '-' ? R.id.minus : c == ',' ? R.id.comma
                    : c == ':' ? R.id.colon : DIGITS[c - '0']).performClick();
        }
        // The action key runs what the tapped field is for, as the tests use it: a search from
        // main_input, a refine from edit_mutiple, a write from modify_edit.
        keys.findViewById(R.id.digit_action).performClick();
    }

    private int page() {
        // The shown child of contentAnimator is the panel's page. The tests expect 0 at the start,
        // 2 for the fuzzy tip, 3 for the refine input, 4 for results and 5 for the fuzzy choices.
        return panel.contentAnimator.getDisplayedChild();
    }

    private ListAdapter results() {
        return ((ListView) panel.findViewById(R.id.list)).getAdapter();
    }

    private SearchResult result(int position) {
        return (SearchResult) results().getItem(position);
    }

    private void chooseMenu(int item) {
        // main_options opens a list dialog. The tests use item 0 to go back to page 0, item 1 for
        // favorites and item 3 to exit.
        tap(R.id.main_options);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private int itemOf(AlertDialog list, String label) {
        // Compares each item's text with the label and fails when none matches, so an entry that
        // was renamed or removed gives a clear failure.
        ListAdapter items = list.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(items.getItem(i).toString())) {
                return i;
            }
        }
        throw new AssertionError(label + " not listed");
    }

    private ListView favorites() throws Exception {
        chooseMenu(1);
        // Waits until the latest dialog both contains the list view and is showing before
        // returning that list.
        waitUntil("the favorites", () -> ShadowDialog.getLatestDialog().findViewById(R.id.simple_listview) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.simple_listview);
    }

    private void tapRow(ListView list, int position) {
        // performItemClick needs a row view, so one is built from the adapter for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    @Test
    public void attachesToTheGameChosenFromTheGameList() throws Exception {
        startPanel();
        tap(R.id.main_game_name);
        AlertDialog games = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing Coin Quest must launch the game and hide the panel. The test reads the launched
        // package and only then starts the game under it.
        shadowOf(games).clickOnItem(itemOf(games, "Coin Quest"));
        assertFalse(panel.isShowing());

        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The launch intent may name the game by package or only by component, so both are read.
        String pkg = launched.getPackage() != null ? launched.getPackage() : launched.getComponent().getPackageName();
        assertEquals(GAME, pkg);
        runGame(pkg, "coins=2500:D");
        // Tapping the icon must bring the panel back and attach it to the game that is now on top,
        // stopping the game and showing its label.
        tapFloatIcon();

        assertTrue(panel.isShowing());
        waitUntil("the game paused by auto pause", () -> state() == 'T');
        assertEquals("Coin Quest", ((TextView) panel.findViewById(R.id.main_game_name)).getText().toString());
    }

    @Test
    public void allAppsGridLaunchesTheChosenGame() throws Exception {
        startPanel();
        tap(R.id.main_game_name);
        AlertDialog games = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(games).clickOnItem(itemOf(games, context.getString(R.string.show_all_apps)));
        GridView grid = (GridView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.game_grid);
        // The grid stays hidden until the app list has loaded.
        waitUntil("the apps loaded", () -> grid.getVisibility() == View.VISIBLE);
        int position = 0;
        // Scans from position 0 for the entry labelled Coin Quest.
        while (!"Coin Quest".equals(((GameAppInfo) grid.getAdapter().getItem(position)).getLabel().toString())) {
            position++;
        }
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GAME, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());
        assertFalse(panel.isShowing());
    }

    @Test
    public void searchedFilteredAndChangedValueIsChangedInTheGame() throws Exception {
        openOverGame();
        // Both coins and best hold 2500, so the first search must list two results on page 4.
        enter(R.id.main_input, "2500");
        waitUntil("two results", () -> page() == 4 && results().getCount() == 2);

        // continue_search hides the panel so the game can run. coins then moves to 2600 while best
        // stays at 2500.
        tap(R.id.continue_search);
        assertEquals("ok", play("set coins 2600"));
        tapFloatIcon();
        assertEquals(3, page());
        // Refining with 2600 on page 3 keeps only coins.
        enter(R.id.edit_mutiple, "2600");
        waitUntil("one result", () -> page() == 4 && results().getCount() == 1);
        assertEquals("2600", result(0).value);

        // Writing 9999 through modify_edit must change coins in the game and leave best at 2500.
        // Both are read after main_hide lets the game answer.
        enter(R.id.modify_edit, "9999");
        waitUntil("the value written", () -> "9999".equals(result(0).value));
        tap(R.id.main_hide);
        assertEquals("9999", play("get coins"));
        assertEquals("2500", play("get best"));
    }

    @Test
    public void emptySearchOpensTheDataTypeChooserForAFuzzySearch() throws Exception {
        openOverGame();
        // An empty search must offer the data types from datatype_array instead of searching.
        enter(R.id.main_input, "");
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList(context.getResources().getStringArray(R.array.datatype_array)),
                Arrays.asList(itemsOf(chooser)));

        // Choosing Int starts a fuzzy search and shows the tip on page 2.
        shadowOf(chooser).clickOnItem(itemOf(chooser, "Int"));
        waitUntil("the fuzzy tip", () -> page() == 2);
        // The fuzzy cache is on by default (auto) with this machine's memory: the snapshot is on file.
        assertTrue(new File(StoragePaths.getMemCachePath(context)).exists());
        tap(R.id.main_hide);
        assertEquals("ok", play("set coins 2600"));
        tapFloatIcon();
        // After coins rises to 2600, reopening the panel shows the fuzzy choices on page 5, and
        // choosing increased must leave only coins.
        assertEquals(5, page());
        panel.contentAnimator.findViewById(R.id.btn_fuzzy_increased).performClick();
        waitUntil("the increased value", () -> page() == 4 && results().getCount() == 1);
        assertEquals("2600", result(0).value);
    }

    @Test
    public void searchForInputThatIsNoNumberSaysSo() throws Exception {
        startPanel();
        // A lone point, a double minus, a combined search whose range is no whole number.
        for (String input : new String[] {".", "--5", "1,2:1.5"}) {
            // The field is cleared each round so inputs don't pile up. The invalid-input message
            // appears as a floating TextView window and must be gone after one second of looper
            // time.
            panel.mainInput.setText("");
            enter(R.id.main_input, input);
            assertEquals(context.getString(R.string.msg_input_invalid), window(TextView.class).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(window(TextView.class));
        }
    }

    private String[] itemsOf(AlertDialog dialog) {
        ListAdapter items = dialog.getListView().getAdapter();
        String[] texts = new String[items.getCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.getItem(i).toString();
        }
        return texts;
    }

    /** Searches the game's 2500s and locks the first of the two results. */
    private void lockFirstOfTwoResults() throws Exception {
        openOverGame();
        enter(R.id.main_input, "2500");
        waitUntil("two results", () -> page() == 4 && results().getCount() == 2);
        tapLock(0);
        // lockedAddresses holds the address of each locked row. The wait ends once row 0's address
        // is in it.
        waitUntil("the lock", () -> ((ResultAdapter) results()).lockedAddresses.contains(result(0).address));
    }

    private void tapLock(int position) {
        // The lock box lives in the row view, so a row is built from the adapter and its box is
        // clicked.
        results().getView(position, null, panel.findViewById(R.id.list)).findViewById(R.id.lock_box).performClick();
    }

    @Test
    public void lockedValueStaysAndFavoritesEditAndDeleteIt() throws Exception {
        lockFirstOfTwoResults();
        tap(R.id.main_hide);
        // With coins locked, the test expects the game's write of 10 to be undone within 300 ms,
        // so coins reads 2500 again.
        play("set coins 10");
        Thread.sleep(300);
        assertEquals("2500", play("get coins"));

        tapFloatIcon();
        ListView saved = favorites();
        // The favorites hold two rows, and row 1 is the locked coins result.
        assertEquals(2, saved.getAdapter().getCount());
        SearchResult coins = (SearchResult) saved.getAdapter().getItem(1);
        assertTrue(coins.locked);
        tapRow(saved, 1);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editText_value)).setText("1234");
        ((CheckBox) edit.findViewById(R.id.checkbox_lock)).setChecked(false);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the favorites again", () -> ShadowDialog.getLatestDialog() != edit
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.simple_listview) != null);
        saved = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.simple_listview);
        assertFalse(((SearchResult) saved.getAdapter().getItem(1)).locked);
        tap(R.id.main_hide);
        play("set coins 7");
        Thread.sleep(300);
        assertEquals("7", play("get coins"));

        // Deleting row 1 must leave one favorite.
        saved.getAdapter().getView(1, null, saved).findViewById(R.id.delete).performClick();
        drain();
        tapFloatIcon();
        assertEquals(1, favorites().getAdapter().getCount());
    }

    @Test
    public void unlockedResultRowLetsTheValueChange() throws Exception {
        lockFirstOfTwoResults();
        // A second tap on the lock box unlocks the value. With no locks left, both values keep the
        // game's 10.
        tapLock(0);
        waitUntil("the unlock", () -> ((ResultAdapter) results()).lockedAddresses.isEmpty());
        tap(R.id.main_hide);
        play("set coins 10");
        play("set best 10");
        Thread.sleep(300);
        assertEquals("10", play("get coins"));
        assertEquals("10", play("get best"));
    }

    @Test
    public void checkedRowsFollowTheirAddressesWhenANewListReusesTheirIds() {
        ResultAdapter adapter = new ResultAdapter(context);
        // Ids 0 and 1 swap addresses in the second list. The test expects checked ids 0 and 1, so
        // the checks moved with a0 and b0 to their new ids.
        adapter.setResults(new ArrayList<>(Arrays.asList(row(0, "a0"), row(1, "b0"))), true);
        adapter.setResults(new ArrayList<>(Arrays.asList(row(0, "b0"), row(1, "a0"))), false);
        assertEquals(Arrays.asList(0, 1), adapter.getCheckedIds());
    }

    private SearchResult row(int id, String address) {
        SearchResult row = new SearchResult();
        row.id = id;
        row.address = address;
        return row;
    }

    @Test
    public void helperStreamEndingDuringAValueEditReportsTheFailure() throws Exception {
        startPanel();
        // Start-up commands are answered first, so swapping the reader affects only the value
        // edit.
        drain();
        // An empty StringReader makes the next read reach end of stream at once. The edit must
        // then report failed_exit as a toast.
        HackClient.getInstance().reader = new BufferedReader(new StringReader(""));
        panel.modifyValue("1000", "5", "dword", false);
        drain();
        assertEquals(context.getString(R.string.failed_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedSearchReopensFromFavorites() throws Exception {
        openOverGame();
        enter(R.id.main_input, "2500");
        waitUntil("two results", () -> page() == 4 && results().getCount() == 2);
        // Row 0 of the favorites saves the current search. Accepting the default name gives Search
        // 1.
        tapRow(favorites(), 0);
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        drain();
        assertEquals(Collections.singletonList("Search 1"), panel.savedSearches);

        // Item 0 returns to page 0. The saved search then appears as favorites row 1, and tapping
        // it must reopen both results.
        chooseMenu(0);
        drain();
        assertEquals(0, page());
        ListView saved = favorites();
        assertEquals("Search 1", ((TextView) saved.getAdapter().getView(1, null, saved)
                .findViewById(R.id.name)).getText().toString());
        tapRow(saved, 1);
        waitUntil("the saved results", () -> page() == 4 && results().getCount() == 2);
    }

    @Test
    public void pauseAndContinueTheGame() throws Exception {
        openOverGame();
        drain();
        // main_game_control toggles the game, first resuming it and then stopping it. drain before
        // each tap lets the previous command finish.
        tap(R.id.main_game_control);
        waitUntil("the game running", () -> state() != 'T');
        drain();
        tap(R.id.main_game_control);
        waitUntil("the game paused", () -> state() == 'T');
    }

    @Test
    public void autoPauseOffInSettingsLeavesTheGameRunning() throws Exception {
        // With auto_pause false in sb_hacker, the panel must open without stopping the game, so
        // play answers at once.
        ConfigStorage.saveBoolean(context, "sb_hacker", "auto_pause", false);
        runGame(GAME, "coins=2500:D");
        startPanel();
        drain();
        assertTrue(panel.isShowing());
        assertTrue(state() != 'T');
        assertEquals("2500", play("get coins"));
    }

    @Test
    public void noLimitInSettingsKeepsEveryMatch() throws Exception {
        // search_limit holds a spinner position, as the settings test shows. With six values of
        // 2500, the test expects position 5 to keep all six matches.
        ConfigStorage.saveInt(context, "sb_hacker", "search_limit", 5);
        runGame(GAME, "a=2500:D", "b=2500:D", "c=2500:D", "d=2500:D", "e=2500:D", "f=2500:D");
        startPanel();
        enter(R.id.main_input, "2500");
        waitUntil("six results", () -> page() == 4 && results().getCount() == 6);
    }

    @Test
    public void exitClosesThePanelAndItsIcon() throws Exception {
        openOverGame();
        // getStarted is true while the panel runs. Menu item 3 must close the panel, clear the
        // flag and remove the floating icon window.
        assertTrue(service.get().getStarted());
        chooseMenu(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isShowing());
        assertFalse(service.get().getStarted());
        assertNull(flowIcon());
    }

    @Test
    public void floatIconHiddenThenShownAgainIsVisible() {
        // show, hide, then show must leave the icon window visible.
        DragFlowView icon = new DragFlowView(context);
        icon.show();
        icon.hide();
        icon.show();
        assertEquals(View.VISIBLE, flowIcon().getVisibility());
    }

    @Test
    public void appPickerShowsAgainAfterItWasDismissed() {
        GameAppDialog picker = new GameAppDialog(context);
        picker.show();
        // The dialog is dismissed directly rather than through the picker, and a second show must
        // still display it.
        ShadowDialog.getLatestDialog().dismiss();
        picker.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void weightedLayoutOnAPortraitDisplayUsesThePortraitWeight() {
        WeightedLinearLayout layout = new WeightedLinearLayout(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.portraitMaxWeight, "0.5").build());
        layout.addView(new View(context), new LinearLayout.LayoutParams(5000, 10));
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The portrait weight is only tested if the display is taller than it is wide.
        assertTrue(width < context.getResources().getDisplayMetrics().heightPixels);
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), 0);
        assertEquals(width / 2, layout.getMeasuredWidth());
    }
}
