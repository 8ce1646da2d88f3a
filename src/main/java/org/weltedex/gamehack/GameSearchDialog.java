/*
 * Runs a floating system-alert panel that lets the user search, filter, edit and lock values in
 * the process of the app in the foreground, through the shared HackClient engine. User actions are
 * checked by validateInput and isRangeInput and then turned into engine requests. The engine
 * answers through onBusy, onResult and onListResult, which switch the pages of contentAnimator and
 * set which bottom buttons are visible. The flags searching, fuzzySearch, fuzzyContinue and
 * dialogBusy are shared by the click handlers, the engine callbacks and refreshGameState, and they
 * decide which page returns when the panel is shown again. Views are bound in onCreate, so the UI
 * methods need it to have run first; show refreshes the target game and may pause it, while hide,
 * onStop and detaching resume the game or stop the engine worker. Saved result sets live in cache
 * files named by the hash of their name and are deleted when the game changes or the window is
 * detached.
 */
package org.weltedex.gamehack;

import agm.chips.GameHackChip;
import gamemaster.main.activity.MainActivity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.game.master.R;
import org.weltedex.gamehack.core.MemoryProbe;
import org.weltedex.gamehack.favorites.FavoritesAdapter;
import org.weltedex.gamehack.favorites.FavoritesDialog;
import org.weltedex.gamehack.favorites.GameAppDialog;
import org.weltedex.gamehack.favorites.GameAppInfo;
import org.weltedex.gamehack.favorites.MemoryViewDialog;
import org.weltedex.gamehack.favorites.ValueEditDialog;
import org.weltedex.gamehack.ti.MainLayoutView;

/**
 * <p>
 * 游戏搜索UI
 * </p>
 */
@SuppressWarnings({
    "unchecked", "rawtypes"
})
public class GameSearchDialog extends Dialog implements android.view.View.OnClickListener, AdapterView.OnItemClickListener,
        HackListener {

    /**
     * 主界面的UI
     */
    MainLayoutView mainView;

    /**
     * 结果列表的适配器
     */
    private ResultAdapter resultAdapter;

    // Rows come from resultAdapter. A tap toggles a row's check and a long tap goes to
    // ItemLongClickListener. The checked ids feed submitListModify.
    private ListView resultList;

    /**
     * 主输入框
     */
    EditText mainInput;

    /**
     * 修改列表中的读取值
     */
    EditText modifyEdit;

    /**
     * 多值修改
     */
    EditText multiEdit;

    // Page indexes used in this class: 0 is set by resetState, 1 by showBusyState, 2 by
    // showLargeResult, 3 by showSearchResultState, 4 by showResults, 5 by showFuzzyState and 6 by
    // showFuzzyFilterState. Many checks compare getDisplayedChild with these numbers, so
    // reordering the layout's children changes behaviour throughout the class.
    ViewAnimator contentAnimator;

    /**
     * 菜单
     */
    private ImageButton optionsButton;

    /**
     * 继续搜索按钮
     */
    private TextView continueButton;

    /* package */HackClient searchEngine;

    /* package */boolean searching;

    // The floating handle. Its click opens this dialog through PanelClickListener; it is hidden
    // while the panel is up and made visible again by hideDialog.
    private DragFlowView dragFlowView;

    /**
     * 本地广播管理器
     */
    private android.support.v4.content.LocalBroadcastManager broadcastManager;

    /**
     * 游戏PID
     */
    private int gamePid;

    /**
     * 当前游戏图标
     */
    private ImageButton gameControlButton;

    /**
     * 游戏名称
     */
    private TextView gameNameText;

    /**
     * 搜索模式
     */
    TextView searchModeText;

    /**
     * 简易搜索过滤按钮
     */
    private TextView siftButton;

    /**
     * 模糊搜索的过滤输入框
     */
    private FrameLayout filterFrame;

    /**
     * 加密过滤
     */
    private CheckBox encryptCheckBox;

    /**
     * 确认输入按钮
     */
    Button okButton;

    /**
     * 过滤页返回按钮
     */
    private Button filterBackButton;

    /**
     * 条件匹配切换按钮
     */
    private Button matchTypeButton;

    /**
     * 最后一次搜索的值
     */
    private TextView lastSearchNum;

    // Kept for toggleMenu. The options button calls showMenu, which replaces it with a newly built
    // dialog each time.
    private AlertDialog menuDialog;

    /**
     * 保存的搜索名称
     */
    List savedSearches;

    /**
     * 没有找到结果提示
     */
    private TextView emptyTips;

    /**
     * 帮助图标
     */
    private ImageView helpButton;

    // Set only from engine replies 999 and 1000 in onResult. The game control button reads it to
    // choose between continueGame and pauseGame, and refreshGameState leaves the icon and name
    // alone while it is true.
    private boolean gamePaused;

    /* package */SearchMode searchMode;

    /* package */boolean compositeSearch;

    // Read by showLargeResult, refreshGameState and the OK and continue buttons to choose the
    // fuzzy pages; resetState clears it.
    boolean fuzzySearch;

    // When this and fuzzySearch are both true, refreshGameState reopens the compare page (5)
    // instead of page 3 or the idle page. showLargeResult and the continue button set it, and
    // hiding the panel from the result list clears it.
    boolean fuzzyContinue;

    /**
     * 控制对话框是否忙碌
     */
    private boolean dialogBusy;

    /**
     * 过滤条件输入框
     */
    EditText filterEdit;

    // The last union query, which may carry a ":limit" suffix. submitSearch records it and
    // expandSearchLimit rewrites it with the doubled limit.
    private String lastInput;

    // The last value sent to the engine. It is shown on page 3 and in the large-result tip, and
    // resetState clears it.
    private String searchText;

    // Label of the foreground app, found by findGameProcess; it is null when no matching process
    // was found. It is written to gameNameText after pause and resume replies.
    private String gameLabel;

    /**
     * 游戏包信息
     */
    private PackageInfo gamePackageInfo;

    /**
     * 游戏中是否自动暂停处理
     */
    private boolean autoPause = false;

    /**
     * 匹配模式设定,用于模糊搜索
     */
    private int matchTypeCode = 1019;

    // Position of the long-clicked row, whose lock is toggled when operation 1025 succeeds.
    int longClickedPosition;

    // Built on first use and reused by showAddressList for each later 1022 reply.
    private MemoryViewDialog memoryViewDialog;

    /**
     * 当前正在显示的项目
     */
    private String currentName;

    // Sets up only non-view state, because the layout is not inflated until onCreate; the adapter
    // made here is attached to the list later in bindViews. The engine is a shared instance, and
    // registering this dialog as its listener routes every engine reply to the callbacks below.
    // The panel starts in MULTIPLE mode with composite search on.
    public GameSearchDialog(Context context, DragFlowView view) {
        super(context, R.style.themeDialog);
        dragFlowView = view;
        dragFlowView.setOnClickListener(new PanelClickListener(this));
        resultAdapter = new ResultAdapter(getContext());
        searchMode = SearchMode.MULTIPLE;
        compositeSearch = true;
        searchEngine = HackClient.getInstance();
        searchEngine.setListener(this);
    }

    /**
     * 显示主菜单
     */
    private void showMenu() {
        // Builds a new menu dialog on every call. It uses the system-alert window type so it can
        // float over other apps like this panel does, and every dialog this class opens does the
        // same.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(R.array.menu_items_nourl, new MainMenuListener(this));
        menuDialog = builder.create();
        menuDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setCancelable(true);
        menuDialog.show();
    }

    /**
     * 混合模式显示
     */
    private void showCombineMode() {
        // Changes only texts and hides the encrypt box. Unlike the MULTIPLE and DEEPLY branches of
        // switchMode, it leaves compositeSearch as it was, and startUnionSearch passes that value
        // on.
        searchModeText.setText(R.string.search_mode_combine);
        emptyTips.setText(R.string.tip_combine_format);
        emptyTips.setVisibility(View.VISIBLE);
        mainInput.setHint(R.string.hint_combine);
        encryptCheckBox.setVisibility(View.GONE);
    }

    /**
     * 显示搜索模式菜单
     */
    private void showSearchModeMenu() {
        // Ignored while dialogBusy is set, so the mode cannot change during a running search.
        if (!dialogBusy) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setItems(R.array.search_mode_array, new SearchModeListener(this));
            AlertDialog dialog = builder.create();
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * 联合搜索无结果时提示扩大搜索范围
     */
    private void expandSearchLimit() {
        // The limit doubles from the last query's suffix, or from 512 when there is none, and is
        // capped at 4096. For example, "1,2" gives 1024 and "1,2:3000" gives 4096; at 4096 no
        // dialog is shown. lastInput is rewritten before the user answers, so the next expansion
        // starts from the new limit even after Cancel.
        int max = 4096;
        int current = 512;
        String text = lastInput;
        // Splits only when something follows the last ':', the same rule startUnionSearch applies.
        if (lastInput.contains(":") && lastInput.lastIndexOf(":") < lastInput.length() - 1) {
            String[] num = lastInput.split(":", 2);
            current = Integer.parseInt(num[1]);
            text = num[0];
        }
        if (current < max) {
            if (current * 2 > max) {
                current = max;
            } else {
                current = 2 * current;
            }
            lastInput = new StringBuilder(text).append(":").append(current).toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.search_mode_combine);
            builder.setMessage(R.string.tip_combine_exploed);
            builder.setNegativeButton(R.string.action_cancel, null);
            builder.setPositiveButton(R.string.action_ok, new ExpandLimitListener(this, text, current));
            AlertDialog dialog = builder.create();
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    private String getFormattedString(int resId, Object... object) {
        return getContext().getString(resId, object);
    }

    /**
     * 显示结果
     */
    private void showResults(int size, List items, int type) {
        // Handles replies of up to 100 results. An empty reply resets the panel and shows the tip
        // for five seconds, and only type 10010 also offers to widen the limit. Otherwise the list
        // page (4) is shown, and the continue button appears only when there is more than one hit.
        searching = false;
        if (size == 0) {
            // resetState must run before the tip is shown, because it hides emptyTips and sets its
            // text back to the no-result message.
            resetState();
            emptyTips.setVisibility(View.VISIBLE);
            contentAnimator.postOnAnimationDelayed(new HideViewRunnable(this, emptyTips), 5000L);
            if (type == 10010) {
                expandSearchLimit();
            }
        } else {
            if (contentAnimator.getDisplayedChild() != 4) {
                contentAnimator.setDisplayedChild(4);
            }
            if (size > 1) {
                continueButton.setVisibility(View.VISIBLE);
            }
            siftButton.setVisibility(View.GONE);
            encryptCheckBox.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
            filterFrame.setVisibility(View.GONE);
            helpButton.setVisibility(View.GONE);
            TextView num = (TextView) contentAnimator.findViewById(R.id.list_result_num);
            num.setText(Html.fromHtml(getFormattedString(R.string.search_result_little, size)));
            // Operations 1009 and 1017 pass true as the adapter's second argument; every other
            // operation passes false.
            boolean isCombine = type == 1009 || type == 1017;
            resultAdapter.setResults(items, isCombine);
        }
    }

    /**
     * 显示搜索帮助
     */
    private void showHelpTip(CharSequence message) {
        // The positive button hands off to HelpTipListener; the negative button only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(R.string.help_tip_show_course, new HelpTipListener(this));
        builder.setMessage(message).setTitle(R.string.help_tip_title);
        builder.setNegativeButton(R.string.help_tip_cancel, null);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 保存搜索列表
     */
    private void showSaveMatches(List items) {
        // Row 0 is the fixed save entry, and any saved names follow in the order they were saved.
        // The engine's list goes to the dialog separately through updateItems.
        List ms = new ArrayList();
        ms.add(getString(R.string.save_matches));
        if (savedSearches != null && !savedSearches.isEmpty()) {
            ms.addAll(savedSearches);
        }
        FavoritesAdapter adapter = new FavoritesAdapter(getContext(), true);
        adapter.setListener(new ResultListenerImpl(this));
        FavoritesDialog dialog = new FavoritesDialog(getContext(), this);
        dialog.setAdapter(adapter);
        dialog.updateItems(ms, items);
        dialog.show();
    }

    /**
     * 选择数据类型
     */
    private void chooseDataType(SearchMode mode) {
        // SearchTypeListener receives the mode passed in. From switchMode that is the mode in
        // effect before FUZZY, because searchMode is assigned only after the switch.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.choose_type_title);
        builder.setItems(R.array.datatype_array, new SearchTypeListener(this, mode));
        AlertDialog dialog = builder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 检测字符串列表是否都是数字
     */
    private static boolean allNumeric(String[] items) {
        // Stops at the first part that fails isValidNumber; an empty array passes.
        for (int i = 0; i < items.length; i++) {
            if (!isValidNumber(items[i])) {
                return false;
            }
        }
        return true;
    }

    // Used when a reply reports more than 100 results, so nothing is listed: the adapter is
    // cleared and page 2 shows the count. A fuzzy search sets fuzzyContinue so the next show
    // reopens page 5. Any other search sets searching so the next show reopens page 3.
    private void showLargeResult(int size) {
        if (fuzzySearch) {
            fuzzyContinue = true;
        } else {
            searching = true;
        }
        resultAdapter.clear();
        contentAnimator.setDisplayedChild(2);
        siftButton.setVisibility(View.GONE);
        encryptCheckBox.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(R.string.action_ok);
        filterFrame.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
        TextView tv = (TextView) contentAnimator.findViewById(R.id.search_result_tips);
        if (!fuzzySearch) {
            tv.setText(Html.fromHtml(getFormattedString(R.string.search_result_large_tip, searchText)));
        } else {
            tv.setText(R.string.search_reslult_fuzzy_tip);
        }
        tv = (TextView) contentAnimator.findViewById(R.id.search_result_num);
        tv.setText(Html.fromHtml(getFormattedString(R.string.search_result_large, size)));
    }

    // The key passed to setSelectedKey is the address last given to viewMemory.
    private void showAddressList(List list) {
        if (memoryViewDialog == null) {
            memoryViewDialog = new MemoryViewDialog(getContext(), this);
        }
        memoryViewDialog.setItems(list);
        memoryViewDialog.setSelectedKey(currentName);
        memoryViewDialog.show();
    }

    /**
     * 切换搜索模式
     */
    /* package */void switchMode(SearchMode mode) {
        // resetState runs first and puts searchMode back to MULTIPLE if a page other than 0 was
        // showing; the assignment at the end then stores the requested mode. FUZZY only opens the
        // data type chooser here, yet the mode is recorded at once, before a type is picked.
        resetState();
        switch (mode) {
            case MULTIPLE:
                searchModeText.setText(R.string.search_mode_composite);
                if (emptyTips.isShown()) {
                    emptyTips.setVisibility(View.GONE);
                }
                encryptCheckBox.setVisibility(View.VISIBLE);
                compositeSearch = true;
                break;
            case UNION:
                showCombineMode();
                break;
            case FUZZY:
                chooseDataType(searchMode);
                break;
            case DEEPLY:
                searchModeText.setText(R.string.search_mode_deep);
                encryptCheckBox.setVisibility(View.GONE);
                compositeSearch = false;
                break;
            default:
                break;
        }
        searchMode = mode;
    }

    /**
     * 检测数字的有效性
     */
    public static boolean isValidNumber(String number) {
        // Rules: a '-' may only appear first and never as the last character. A second '.' is
        // rejected, and at least one digit is needed. After that, only digits, '.' and '-' are
        // allowed. "-12.5" passes, while "12-", "--5", "1.2.3", ".", "-" and the empty string
        // fail. A null argument throws.
        if (number.contains("-") && !(number.lastIndexOf("-") == 0) || !(number.lastIndexOf("-") < number.length() - 1)
                || !(number.indexOf(".") == number.lastIndexOf(".")) || !number.matches(".*\\d.*")) {
            return false;
        }
        for (int i = 0, size = number.length(); i < size; i++) {
            if (Character.isDigit(number.charAt(i)) || number.charAt(i) == '.' || number.charAt(i) == '-') {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * 显示游戏选择列表
     */
    private void showGameList(int which) {
        // items holds every app label followed by two fixed entries, at indexes apps.size() and
        // apps.size() + 1. With 3 apps the array has 5 entries. RecentListListener receives the
        // app list to map the chosen index back to an app.
        List apps = GameAppDialog.loadApps(getContext().getPackageManager(), which);
        String items[] = new String[apps.size() + 2];
        for (int i = 0; i < items.length - 2; i++) {
            items[i] = ((GameAppInfo) apps.get(i)).getLabel().toString();
        }
        items[apps.size()] = getString(R.string.show_all_apps);
        items[apps.size() + 1] = getString(R.string.back);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.choose_games);
        builder.setItems(items, new RecentListListener(this, apps));
        AlertDialog dialog = builder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /* package */void changeMode(SearchMode mode) {
        // Choosing the current mode does nothing. On any page other than 0, confirmModeChange asks
        // first, since the change clears results; on page 0 the switch happens at once.
        if (searchMode != mode) {
            if (contentAnimator.getDisplayedChild() != 0) {
                confirmModeChange(mode);
            } else {
                switchMode(mode);
            }
        }
    }

    /* package */String getString(int resId) {
        return getContext().getString(resId);
    }

    /* package */void saveSearch(String name) {
        // Empty names are refused with a toast. A name is listed only once even when saved again,
        // while the engine writes its current results to that name's file on every save.
        if (TextUtils.isEmpty(name)) {
            FloatingToast.makeText(getContext(), R.string.msg_no_save_name).show();
            return;
        }
        // The cache file name is the decimal hashCode of the name. deleteSaved and loadSaved
        // derive the same path and must stay in step with this. Two names with equal hash codes
        // share one file.
        String path = StoragePaths.getCachePath(getContext(), (new StringBuilder()).append(name.hashCode())
                .toString());
        // The list is created on the first save; clearSaved and showSaveMatches both allow it to
        // be null.
        if (savedSearches == null) {
            savedSearches = new ArrayList();
        }
        if (!savedSearches.contains(name)) {
            savedSearches.add(name);
        }
        searchEngine.saveResults(path);
    }

    /**
     * 弹出对话框提醒改变搜索方式时会清空结果
     */
    private void confirmModeChange(SearchMode mode) {
        // One ModeChangeListener, holding the target mode, handles both buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.tip_change_mode);
        builder.setTitle(R.string.warning);
        ModeChangeListener listener = new ModeChangeListener(this, mode);
        builder.setNegativeButton(R.string.action_cancel, listener);
        builder.setPositiveButton(R.string.action_ok, listener);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /* package */final void deleteSaved(String key) {
        // Uses the same hashCode-based file name as saveSearch and loadSaved. A null key is
        // ignored, and a missing file goes unreported because File.delete only returns false.
        if (key != null) {
            new File(StoragePaths.getCachePath(getContext(), new StringBuilder(String.valueOf(key.hashCode()))
                    .toString())).delete();
        }
    }

    // Returns null for empty input. Returns "" for non-numeric input, after an invalid-input toast,
    // and when the value is out of range, after a range toast. Otherwise it returns the
    // input unchanged. Accepted values lie between Integer.MIN_VALUE and 0xffffffff (4294967295),
    // so both signed and unsigned 32-bit forms fit.
    private String validateInput(String num) {
        String result = null;
        if (!TextUtils.isEmpty(num)) {
            if (isValidNumber(num)) {
                // Strings longer than ten characters count as out of range without being parsed;
                // "4294967295" has exactly ten.
                if (num.length() <= 10) {
                    double value = Double.parseDouble(num);
                    if (value < Integer.MIN_VALUE || value > 0xffffffffL) {
                        num = "";
                    }
                } else {
                    num = "";
                }
            } else {
                FloatingToast.makeTextWithDuration(getContext(), R.string.msg_input_invalid, 800).show();
                num = null;
            }
            if ("".equals(num)) {
                FloatingToast.makeTextWithDuration(getContext(), R.string.msg_input_range_error, 2500).show();
            }
            result = num != null ? num : "";
        }
        return result;
    }

    // True for a comma list that does not end in a comma, optionally followed by ":N", N a whole
    // number of up to nine digits. For example "1,2,3" and "1,2:1024" pass, while "5", "1,2,",
    // "1,2:" and "1,2:1.5" fail.
    private static boolean isRangeInput(String number) {
        boolean flag = false;
        if (number.contains(",") && number.lastIndexOf(",") < number.length() - 1) {
            if (!number.contains(":")) {
                flag = allNumeric(number.split(","));
            } else if (number.lastIndexOf(":") < number.length() - 1) {
                String[] value = number.split(":", 2);
                // The limit must be an optional minus sign and one to nine digits, so
                // Integer.parseInt in startUnionSearch cannot overflow on it.
                flag = value[1].matches("-?\\d{1,9}") && allNumeric(value[0].split(","));
            }
        }
        return flag;
    }

    // "1,2,3:2048" is split into the values "1,2,3" and the limit 2048. Without a usable suffix
    // the limit is 512, the same start value that expandSearchLimit doubles from.
    private void startUnionSearch(String num) {
        if (num.contains(":") && num.lastIndexOf(":") < num.length() - 1) {
            String[] value = num.split(":", 2);
            Log.d("TAG", (new StringBuilder()).append(value[0]).append(" ").append(value[1]).toString());
            searchEngine.searchUnion(value[0], Integer.parseInt(value[1]), compositeSearch);
        } else {
            searchEngine.searchUnion(num, 512, compositeSearch);
        }
    }

    /**
     * 读取设置
     */
    private void loadPreferences() {
        // Called only from onCreate in this class, so settings are read once per created dialog;
        // autoPause can later be changed through setAutoPause.
        SharedPreferences preferences = getContext().getSharedPreferences("sb_hacker", 0);
        // search_limit is stored as an index into GameHackChip.searchLimits; unset is the last, 0.
        int searchLimit = GameHackChip.searchLimits[preferences.getInt("search_limit",
                GameHackChip.searchLimits.length - 1)];
        searchEngine.setSearchLimit(searchLimit);
        // fuzzy_buffer is stored one above the engine value, with 0 meaning automatic. A stored 0
        // becomes 0 on low-memory devices and 1 otherwise; a stored 1 becomes 0 and a stored 2
        // becomes 1.
        int m = preferences.getInt("fuzzy_buffer", 0);
        m--;
        if (m == -1) {
            m = MemoryProbe.isLowMemoryDevice() ? 0 : 1;
        }
        searchEngine.setFuzzyCache(m);
        autoPause = preferences.getBoolean("auto_pause", true);
    }

    // Must run after setContentView, and every later view access relies on these fields.
    // Page-local views are looked up through contentAnimator. The four fuzzy compare buttons all
    // route to onClick, which maps each one to its own filter code.
    private void bindViews() {
        mainView = (MainLayoutView) findViewById(R.id.main_view);
        mainInput = (EditText) findViewById(R.id.main_input);
        modifyEdit = (EditText) findViewById(R.id.modify_edit);
        multiEdit = (EditText) findViewById(R.id.edit_mutiple);
        siftButton = (TextView) findViewById(R.id.btn_search_sift);
        encryptCheckBox = (CheckBox) findViewById(R.id.ant_encrypt_btn);
        siftButton.setOnClickListener(this);
        okButton = (Button) findViewById(R.id.btn_search_ok);
        okButton.setOnClickListener(this);
        filterBackButton = (Button) findViewById(R.id.btn_filter_back);
        filterFrame = (FrameLayout) findViewById(R.id.btn_filter_frame);
        filterBackButton.setOnClickListener(this);
        matchTypeButton = (Button) findViewById(R.id.btn_match_type);
        matchTypeButton.setOnClickListener(this);
        ImageButton hideButton = (ImageButton) findViewById(R.id.main_hide);
        hideButton.setOnClickListener(this);
        gameControlButton = (ImageButton) findViewById(R.id.main_game_control);
        gameControlButton.setOnClickListener(this);
        gameNameText = (TextView) findViewById(R.id.main_game_name);
        gameNameText.setOnClickListener(this);
        resultList = (ListView) findViewById(R.id.list);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(this);
        resultList.setOnItemLongClickListener(new ItemLongClickListener(this));
        contentAnimator = (ViewAnimator) findViewById(R.id.main_content);
        View saveButton = contentAnimator.findViewById(R.id.list_modify);
        saveButton.setOnClickListener(this);
        emptyTips = (TextView) contentAnimator.findViewById(R.id.empty_tips);
        optionsButton = (ImageButton) findViewById(R.id.main_options);
        optionsButton.setOnClickListener(this);
        continueButton = (TextView) findViewById(R.id.continue_search);
        continueButton.setOnClickListener(this);
        lastSearchNum = (TextView) findViewById(R.id.last_search_num);
        searchModeText = (TextView) findViewById(R.id.main_game_search_mode);
        searchModeText.setOnClickListener(this);
        resultAdapter.setListener(new ResultCallbackImpl(this));
        contentAnimator.findViewById(R.id.btn_fuzzy_changed).setOnClickListener(this);
        contentAnimator.findViewById(R.id.btn_fuzzy_unchanged).setOnClickListener(this);
        contentAnimator.findViewById(R.id.btn_fuzzy_increased).setOnClickListener(this);
        contentAnimator.findViewById(R.id.btn_fuzzy_decreased).setOnClickListener(this);
        filterEdit = (EditText) contentAnimator.findViewById(R.id.editText_filter);
        bindInputListeners();
        helpButton = (ImageView) findViewById(R.id.btn_help);
        helpButton.setOnClickListener(this);
    }

    /**
     * 绑定文本事件
     */
    private void bindInputListeners() {
        // All four text fields share one KeyPanelClickListener, and the key panel's edit actions
        // come back through KeyPanelCallback.
        KeyPanelClickListener clickListener = new KeyPanelClickListener(this);
        filterEdit.setOnClickListener(clickListener);
        modifyEdit.setOnClickListener(clickListener);
        multiEdit.setOnClickListener(clickListener);
        mainInput.setOnClickListener(clickListener);
        mainView.getKeyPanelView().setOnEditActionListener(new KeyPanelCallback(this));
    }

    // Skipped while busy. A changed pid resets the panel, and pid 0 shows the chooser prompt and
    // stops there. Otherwise a pending fuzzy or normal search reopens its page. Because resetState
    // clears the search flags, a changed pid always reaches the idle branch, which deletes the old
    // game's saved results and attaches the new pid.
    private void refreshGameState() {
        if (!dialogBusy) {
            int pid = findGameProcess();
            if (pid != gamePid) {
                resetState();
                if (pid == 0) {
                    gamePid = 0;
                    gameNameText.setText(R.string.choose_games);
                    return;
                }
            }
            if (fuzzySearch && fuzzyContinue) {
                showFuzzyState();
            } else if (searching) {
                showSearchResultState();
            } else {
                // A page 3 left from an earlier search is dropped when no search is pending.
                if (contentAnimator.getDisplayedChild() == 3) {
                    resetState();
                }
                if (pid != gamePid) {
                    gamePid = pid;
                    clearSaved();
                    // Pids 0 and 1 are never attached; pauseGame and continueGame use the same > 1
                    // guard.
                    if (gamePid > 1) {
                        searchEngine.attachGame(gamePid, gamePackageInfo.packageName,
                                StoragePaths.getAvailableMemory(getContext()));
                    }
                }
            }
            // While the game is paused, the icon and name were already set by the 999 reply, so
            // they are left as they are.
            if (!gamePaused) {
                gameControlButton.setImageResource(R.drawable.ic_game_stop);
                gameNameText.setText(gameLabel);
            }
            dragFlowView.setVisibility(View.GONE);
        }
    }

    private int findGameProcess() {
        // Takes the package of the top task's activity and looks for a running process, other than
        // this one, whose package list contains it. A process whose name equals the package ends
        // the scan; otherwise the scan keeps the last matching pid. So a process named after the
        // package wins whenever one is present.
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        String pkgName = null;
        int pid = 0;
        List task = activityManager.getRunningTasks(1);
        if (task.size() > 0) {
            RunningTaskInfo taskInfo = (RunningTaskInfo) task.get(0);
            pkgName = taskInfo.topActivity.getPackageName();
        }
        List processInfos = activityManager.getRunningAppProcesses();
        if (processInfos != null) {
            for (Iterator iteratorProcessInfos = processInfos.iterator(); iteratorProcessInfos.hasNext();) {
                RunningAppProcessInfo processInfo = (RunningAppProcessInfo) iteratorProcessInfos.next();
                if (processInfo.pid == android.os.Process.myPid()) {
                    continue;
                }
                if (processInfo.pkgList.length > 0) {
                    boolean found = false;
                    String pkgList[] = processInfo.pkgList;

                    int length = pkgList.length;
                    for (int i = 0; i < length; i++) {
                        String pkg = pkgList[i];
                        if (!pkg.equals(pkgName)) {
                            continue;
                        }
                        pid = processInfo.pid;
                        if (pkg.equals(processInfo.processName)) {
                            found = true;
                        }
                        break;
                    }
                    if (found) {
                        break;
                    }
                }
            }
        }
        PackageManager pm = getContext().getPackageManager();
        // Without a top package or a matching process, the label and package info are cleared and
        // pid 0 is returned. If a lookup throws, the values from an earlier call stay.
        if (pkgName == null || pid == 0) {
            gameLabel = null;
            gamePackageInfo = null;
        } else {
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, 0);
                gameLabel = (String) pm.getApplicationLabel(applicationInfo);
                gamePackageInfo = pm.getPackageInfo(pkgName, 0);
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pid;
    }

    /**
     * 发送退出广播并隐藏
     */
    /* package */final void exitEngine() {
        // Clears the panel and broadcasts the exit action through the local broadcast manager.
        // hide then asks the game to resume before the panel and handle disappear.
        resetState();
        Intent intent = new Intent("com.gamehack_exit");
        broadcastManager.sendBroadcast(intent);
        hide();
        dragFlowView.hide();
    }

    private void restartHacker() {
        // gamePid is set to zero so the next refreshGameState treats the game as new and attaches
        // it again.
        gamePid = 0;
        Intent intent = new Intent("restart_hacker");
        broadcastManager.sendBroadcast(intent);
    }

    /* package */final void submitFilter() {
        // Filtering uses operation 1017 with the validated text. Empty, invalid and out-of-range
        // input are all stopped by the checks above.
        String text = validateInput(multiEdit.getText().toString());
        // Empty input gives null and this toast. Other rejections return "" and were already
        // reported inside validateInput.
        if (text == null) {
            FloatingToast.makeText(getContext(), R.string.empty_input).show();
        } else if (!TextUtils.isEmpty(text)) {
            searchText = text;
            searchEngine.filter(1017, String.valueOf(text));
        }
    }

    /* package */final void submitSearch() {
        // Comma lists go to the union search without validateInput, because isRangeInput already
        // checked each part; lastInput keeps the text for expandSearchLimit. Single values are
        // range-checked and searched with the current composite flag and the encrypt box state.
        if (isRangeInput(mainInput.getText().toString())) {
            searchText = mainInput.getText().toString();
            startUnionSearch(searchText);
            lastInput = searchText;
        } else {
            String text = validateInput(mainInput.getText().toString());
            if (text == null) {
                // Empty input opens the data type chooser instead of searching.
                chooseDataType(searchMode);
            } else if (!TextUtils.isEmpty(text)) {
                searchText = text;
                searchEngine.search(text, compositeSearch, encryptCheckBox.isChecked());
            }
        }
    }

    /* package */final void submitListModify() {
        // Writes one value to every checked row. Both null (an empty field) and "" (a rejected
        // value) stop here, and only null needs a toast, since validateInput already showed one
        // for the rest.
        String text = validateInput(modifyEdit.getText().toString());
        if (text == null) {
            FloatingToast.makeText(getContext(), R.string.msg_empty_modify).show();
        }
        if (!TextUtils.isEmpty(text)) {
            List checkedItems = resultAdapter.getCheckedIds();
            if (!checkedItems.isEmpty()) {
                searchEngine.writeMatches(checkedItems, String.valueOf(text));
            } else {
                FloatingToast.makeText(getContext(), R.string.msg_not_selected).show();
            }
        }
    }

    // Page 1 is shown while the engine works; the key panel is hidden as well.
    private void showBusyState() {
        resultAdapter.clear();
        siftButton.setVisibility(View.GONE);
        encryptCheckBox.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        filterFrame.setVisibility(View.GONE);
        emptyTips.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
        contentAnimator.setDisplayedChild(1);
        mainView.hideKeyPanel();
    }

    // Page 3 shows the last value and the sift button, which leads to the fuzzy compare page.
    private void showSearchResultState() {
        resultAdapter.clear();
        contentAnimator.setDisplayedChild(3);
        lastSearchNum.setText(searchText);
        siftButton.setVisibility(View.VISIBLE);
        encryptCheckBox.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        filterFrame.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
    }

    // On page 5 the OK button is relabelled, and in onClick a press on it here opens page 6.
    private void showFuzzyState() {
        resultAdapter.clear();
        contentAnimator.setDisplayedChild(5);
        siftButton.setVisibility(View.GONE);
        encryptCheckBox.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(R.string.fuzzy_filter);
        filterFrame.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
    }

    // Page 6 shows the filter input and the match-type button; OK then filters with matchTypeCode.
    private void showFuzzyFilterState() {
        resultAdapter.clear();
        contentAnimator.setDisplayedChild(6);
        siftButton.setVisibility(View.GONE);
        encryptCheckBox.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(R.string.action_ok);
        filterFrame.setVisibility(View.VISIBLE);
    }

    /* package */final void resetState() {
        // Skipped entirely while dialogBusy is set, so a pending busy page survives hide and
        // show. The helper is told to end the search before the UI state is cleared.
        if (!dialogBusy) {
            searchEngine.endSearch();
            resultAdapter.clear();
            searching = false;
            fuzzySearch = false;
            fuzzyContinue = false;
            dialogBusy = false;
            mainView.hideKeyPanel();
            // searchMode goes back to MULTIPLE only when leaving a page other than 0, so on page 0
            // a chosen mode survives the reset.
            if (contentAnimator.getDisplayedChild() != 0) {
                contentAnimator.setDisplayedChild(0);
                searchMode = SearchMode.MULTIPLE;
            }
            modifyEdit.setText("");
            multiEdit.setText("");
            mainInput.setText("");
            emptyTips.setText(R.string.no_find);
            emptyTips.setVisibility(View.GONE);
            mainInput.setHint(R.string.textfiled_hit_search);
            searchText = null;
            helpButton.setVisibility(View.VISIBLE);
            siftButton.setVisibility(View.GONE);
            encryptCheckBox.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
            filterFrame.setVisibility(View.GONE);
        }
    }

    // Only sends the request; gamePaused changes when the engine confirms with 999.
    private void pauseGame() {
        if (gamePid > 1) {
            searchEngine.pauseProcess();
        }
    }

    private void continueGame() {
        if (gamePid > 1) {
            searchEngine.continueProcess();
        }
    }

    // Menu key handler: the first press builds the menu, and later presses alternate between
    // dismissing and showing the same dialog.
    private void toggleMenu() {
        if (menuDialog == null) {
            showMenu();
        } else if (menuDialog.isShowing()) {
            menuDialog.dismiss();
        } else {
            menuDialog.show();
        }
    }

    @Override
    public void hide() {
        // Resume is requested on every hide, whether or not the game was paused.
        continueGame();
        super.hide();
    }

    @Override
    public void show() {
        // Pausing follows the refresh, so the gamePid guard in pauseGame sees the pid the refresh
        // just found.
        super.show();
        refreshGameState();
        if (autoPause) {
            pauseGame();
        }
    }

    // Unlike hideWindow, this makes the floating handle visible again so the panel can be
    // reopened.
    public void hideDialog() {
        hide();
        dragFlowView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示保存对话框
     */
    public void showSaveDialog(int which) {
        // which 0 saves the current results and is refused on page 0; which 1 asks for an address
        // instead. A save name is prefilled with the next list number, so with two saved searches
        // the argument is 3. InputDialogListener receives the EditText and reads it when OK is
        // pressed.
        if (which == 0 && contentAnimator.getDisplayedChild() == 0) {
            FloatingToast.makeText(getContext(), R.string.msg_no_data_to_save).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            EditText editText = new EditText(getContext());
            editText.setBackgroundResource(R.drawable.pgh_edit_text);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setLongClickable(false);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
            // setMargins takes pixels, so the margins are 16 px on each side.
            layoutParams.setMargins(16, 16, 16, 16);
            editText.setLayoutParams(layoutParams);
            builder.setTitle(R.string.save_search);
            if (which == 1) {
                editText.setHint(R.string.add_addr_hit);
                builder.setTitle(R.string.add_addr);
            } else {
                editText.setText(getFormattedString(R.string.search_list_num, new Object[] {
                    (savedSearches == null ? 1 : savedSearches.size() + 1)
                }));
            }
            builder.setView(editText);
            builder.setPositiveButton(R.string.action_ok, new InputDialogListener(this, which, editText));
            builder.setNegativeButton(R.string.action_back, null);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the key panel; only a second press hides the dialog.
        if (mainView.isKeyPanelShown()) {
            mainView.hideKeyPanel();
        } else {
            hideDialog();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_search_sift) {
            showFuzzyState();
        } else if (id == R.id.hacker_hide) {
            showDialog();
        } else if (id == R.id.main_hide) {
            hideDialog();
            // Leaving from the result list drops any pending fuzzy continuation, so the next show
            // does not jump to page 5.
            if (contentAnimator.getDisplayedChild() == 4) {
                fuzzyContinue = false;
                return;
            }
        } else if (id == R.id.main_options) {
            showMenu();
        } else if (id == R.id.list_modify) {
            submitListModify();
        } else if (id == R.id.btn_search_ok) {
            // When neither a fuzzy nor a pending search is active, this button does nothing. On
            // page 5 it opens the filter input, on page 6 it filters with the current match type,
            // and on any other page, such as 2 after a large result, it hides the panel.
            if (fuzzySearch || searching) {
                if (contentAnimator.getDisplayedChild() == 5) {
                    showFuzzyFilterState();
                } else if (this.contentAnimator.getDisplayedChild() == 6) {
                    // Empty or rejected filter text sends nothing; any toast comes from
                    // validateInput.
                    String number = validateInput(filterEdit.getText().toString());
                    if (!TextUtils.isEmpty(number)) {
                        searchEngine.filter(matchTypeCode, number);
                    }
                } else {
                    hideDialog();
                    return;
                }
            }
        } else if (id == R.id.continue_search) {
            hideDialog();
            // Hiding with searching set makes the next show reopen page 3, or page 5 for a fuzzy
            // search.
            searching = true;
            if (fuzzySearch) {
                fuzzyContinue = true;
            }
        } else if (id == R.id.main_game_name) {
            showGameList(3);
        } else if (id == R.id.main_game_control) {
            // gamePaused only changes when the engine reports 999 or 1000 in onResult, not here.
            if (gamePaused) {
                continueGame();
            } else {
                pauseGame();
            }
        } else if (id == R.id.main_game_search_mode) {
            showSearchModeMenu();
        } else if (id == R.id.btn_fuzzy_changed) {
            // The four compare buttons send codes 1013 to 1016, each with the value "0".
            searchEngine.filter(1013, "0");
        } else if (id == R.id.btn_fuzzy_decreased) {
            searchEngine.filter(1016, "0");
        } else if (id == R.id.btn_fuzzy_increased) {
            searchEngine.filter(1015, "0");
        } else if (id == R.id.btn_fuzzy_unchanged) {
            searchEngine.filter(1014, "0");
        } else if (id == R.id.btn_filter_back) {
            showFuzzyState();
        } else if (id == R.id.btn_match_type) {
            // The code cycles 1019, 1020, 1017 and back to 1019, starting at 1019, and the button
            // label changes to the matching string resource.
            if (matchTypeCode == 1019) {
                matchTypeCode = 1020;
                matchTypeButton.setText(getContext().getString(R.string.match_smaller_than));
            } else if (matchTypeCode == 1020) {
                matchTypeCode = 1017;
                matchTypeButton.setText(getContext().getString(R.string.match_equal_to));
            } else if (matchTypeCode == 1017) {
                matchTypeCode = 1019;
                matchTypeButton.setText(getContext().getString(R.string.match_bigger_than));
            }
        } else if (id == R.id.btn_help) {
            CharSequence text;
            // Union help is rendered as HTML; deep and default help are plain strings.
            if (searchMode == SearchMode.UNION) {
                text = Html.fromHtml(getString(R.string.help_tip_unoin));
            } else if (searchMode == SearchMode.DEEPLY) {
                text = getString(R.string.help_tip_deep);
            } else {
                text = getString(R.string.help_tip_msg);
            }
            showHelpTip(text);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window is made a system alert so it can sit above other apps. Views are bound before
        // the broadcast manager and preferences are set up, and loadPreferences needs only
        // searchEngine, which the constructor set.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.alpha = 1.0F;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.main_view);
        bindViews();
        broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(getContext());
        loadPreferences();
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing the window deletes every saved result file and stops the engine worker.
        super.onDetachedFromWindow();
        clearSaved();
        releaseEngine();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // A tap only toggles the row's check; submitListModify reads the checked rows later.
        resultAdapter.toggleCheck(position, view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the menu key is handled here, and it is consumed so the default dialog handling
        // does not see it.
        boolean key = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleMenu();
            key = true;
        } else {
            key = super.onKeyDown(keyCode, event);
        }
        return key;
    }

    @Override
    protected void onStop() {
        // The resume request is sent before releaseEngine stops the worker.
        continueGame();
        super.onStop();
        releaseEngine();
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
        // Each time the result list page regains focus, for example when a dialog opened from it
        // closes, filter code 1012 is sent; its reply comes back through the listener.
        if (focus && contentAnimator.getDisplayedChild() == 4) {
            Log.d("TAG", "onWindowFocusChanged:hasFocus");
            searchEngine.filter(1012, "0");
        }
    }

    public void loadSaved(String key) {
        // Uses the same path rule as saveSearch; a null key throws NullPointerException here.
        String path = StoragePaths.getCachePath(getContext(), (new StringBuilder()).append(key.hashCode())
                .toString());
        searchEngine.loadResults(path);
    }

    @Override
    public void onResult(int operation, int flag) {
        // Any engine reply ends the busy state set in onBusy.
        dialogBusy = false;
        // flag -2 triggers a restart broadcast, flag -1 reports failure by operation, and any
        // other flag counts as success and is handled by operation.
        switch (flag) {
            case -2:
                // restartHacker sets gamePid to zero before resetState runs.
                restartHacker();
                resetState();
                Toast.makeText(getContext(), R.string.failed_exit, Toast.LENGTH_LONG).show();
                break;
            case -1:
                switch (operation) {
                    case 1001:
                    case 1023:
                    case 1025:
                        FloatingToast.makeText(getContext(), R.string.msg_modify_failure).show();
                        break;
                    case 1005:
                        break;
                    default:
                        // Failures of operations 1009 to 1019 refresh the game first and then
                        // reset. The message shown depends on whether MainActivity is resumed.
                        if (operation >= 1009 && operation < 1020) {
                            if (MainActivity.resumed) {
                                FloatingToast.makeErrorText(getContext(), R.string.main_failed).show();
                            } else {
                                FloatingToast.makeErrorText(getContext(), R.string.failed_reset).show();
                            }
                            refreshGameState();
                            resetState();
                        }
                        break;
                }
                break;
            default:
                switch (operation) {
                    case 999:
                        gamePaused = true;
                        gameControlButton.setImageResource(R.drawable.ic_game_start);
                        gameNameText.setText(gameLabel);
                        break;
                    case 1000:
                        gamePaused = false;
                        gameControlButton.setImageResource(R.drawable.ic_game_stop);
                        gameNameText.setText(gameLabel);
                        break;
                    case 1001:
                        FloatingToast.makeTextWithDuration(getContext(), R.string.msg_modify_success, 2500).show();
                        // The row description is taken again from the modify field, not from the
                        // engine reply; ResetRunnable then runs 800 ms later.
                        resultAdapter.setDescription(String.valueOf(validateInput(modifyEdit.getText().toString())));
                        modifyEdit.postDelayed(new ResetRunnable(this), 800L);
                        break;
                    case 1003:
                        FloatingToast.makeText(getContext(), R.string.msg_lock_success).show();
                        // 1003 locks and 1004 unlocks through the adapter; only locking shows a
                        // toast.
                        resultAdapter.setLocked(true);
                        break;
                    case 1004:
                        resultAdapter.setLocked(false);
                        break;
                    case 1005:
                        FloatingToast.makeText(getContext(), R.string.msg_save_success).show();
                        break;
                    case 1025:
                        // Toggles the lock of the rows recorded in longClickedPosition before the
                        // request.
                        resultAdapter.toggleLock(longClickedPosition);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onListResult(int operation, int flag, List list) {
        // For search replies, flag carries the result count: up to 100 results are listed, and
        // larger counts are only shown as a number. 1022 and 1024 replies skip the count check.
        dialogBusy = false;
        if (operation == 1022) {
            showAddressList(list);
        } else if (operation == 1024) {
            showSaveMatches(list);
        } else if (flag <= 100) {
            showResults(flag, list, operation);
        } else {
            showLargeResult(flag);
        }
    }

    public void modifyValue(String address, String value, String type, Boolean locked) {
        // Applies the same checks as submitListModify, but for one address; locked is passed
        // through to the engine unchanged.
        String validated = validateInput(value);
        if (validated == null) {
            FloatingToast.makeText(getContext(), R.string.msg_empty_modify).show();
        }
        if (!TextUtils.isEmpty(validated)) {
            searchEngine.modifyAddress(address, validated, type, locked);
        }
    }

    public void showItemDialog(SearchResult result) {
        // Creates a new dialog on each call, with this panel set as its callback.
        ValueEditDialog dialog = new ValueEditDialog(getContext(), result);
        dialog.setCallback(this);
        dialog.show();
    }

    public void setAutoPause(boolean autoPause) {
        this.autoPause = autoPause;
    }

    public void showDialog() {
        show();
        // 隐藏悬浮窗
        dragFlowView.setVisibility(View.GONE);
    }

    public void hideWindow() {
        // Hides both the panel and the floating handle, unlike hideDialog.
        hide();
        dragFlowView.setVisibility(View.GONE);
    }

    public void viewMemory(String address) {
        // Remembers the address so showAddressList can pass it as the selected key when the 1022
        // reply arrives.
        this.currentName = address;
        searchEngine.viewMemory(address);
    }

    public void releaseEngine() {
        // Called from onStop and onDetachedFromWindow.
        searchEngine.stopWorker();
    }

    public void showFavorites() {
        searchEngine.listSaved();
    }

    /**
     * 清空保存过的数据
     */
    public void clearSaved() {
        // The for loop's update clause deletes each key's file right after reading the key, so
        // every listed save is removed before the list is emptied. This runs when the game changes
        // and when the window is detached.
        if (savedSearches != null) {
            String key;
            for (Iterator iterator = savedSearches.iterator(); iterator.hasNext(); deleteSaved(key)) {
                key = (String) iterator.next();
            }

            savedSearches.clear();
        }
    }

    @Override
    public void onBusy() {
        // Off the result page, a search request switches to the busy page and sets dialogBusy, so
        // resets and game refreshes are blocked until the next engine reply.
        if (contentAnimator.getDisplayedChild() != 4) {
            dialogBusy = true;
            showBusyState();
        }
    }

}
