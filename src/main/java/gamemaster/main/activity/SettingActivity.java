/*
 * Settings screen whose onCreate fills one layout in five steps. These are three toggles, two
 * spinners for floating-window actions, an auto-pause toggle with two spinners for a selector
 * object, an about section with version and links, and the exit and back buttons. Each control
 * starts from a value read from its owning class (the receivers, FloatController or the selector).
 * It writes back through a listener that receives this activity and that owner. Every setup method
 * looks up views, so setContentView must come first.
 */
package gamemaster.main.activity;

import agm.chips.ChipSelector;
import agm.chips.manager.ChipManager;
import agm.main.FloatController;
import app.main.setting.AutoUpdateReceiver;
import app.main.setting.BootReceiver;
import app.main.setting.MemoryCleaner;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import org.game.master.R;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
	/**
	 * Reset to false in setupAboutInfo, at the same time the intro text is collapsed to two lines.
	 */
	boolean introExpanded;
	private boolean paused;
	
	void setupCheckBoxes() {
		CheckedTextView setting_auto_update = (CheckedTextView) findViewById(R.id.setting_auto_update);
		CheckedTextView setting_auto_run = (CheckedTextView) findViewById(R.id.setting_auto_run);
		CheckedTextView setting_auto_clear = (CheckedTextView) findViewById(R.id.setting_auto_clear);
		
		// The auto-update and auto-run listeners also receive the auto-clear box, so they can act
		// on it as well as on their own box.
		setting_auto_update.setOnClickListener(new AutoUpdateToggleListener(this,setting_auto_update, setting_auto_clear));
		setting_auto_run.setOnClickListener(new AutoRunToggleListener(this,setting_auto_run, setting_auto_clear));
		setting_auto_clear.setOnClickListener(new AutoClearToggleListener(this,setting_auto_clear));
		// setChecked does not fire click listeners, so setting states after the listeners only
		// shows the stored values.
		setting_auto_update.setChecked(AutoUpdateReceiver.isAutoUpdate(this));
		setting_auto_run.setChecked(BootReceiver.isAutoRun(this));
		setting_auto_clear.setChecked(MemoryCleaner.isAutoClear(this));
	}

	void setupFloatSpinners() {
		final FloatController floatController = FloatController.getInstance(this);
		View setting_double_float = findViewById(R.id.setting_double_float);
		Spinner setting_double_float_spinner = (Spinner) findViewById(R.id.setting_double_float_spinner);
		// Both spinners list the same functions array, so a position in it is the action index
		// given to setSelection and passed back through the listeners that hold floatController.
		ArrayAdapter<CharSequence> doubleTapAdapter = ArrayAdapter.createFromResource(this,R.array.functions, R.layout.text_spinner);
		doubleTapAdapter.setDropDownViewResource(R.layout.text_spinner_dropdown);
		setting_double_float_spinner.setAdapter(doubleTapAdapter);
		// The selection is set before the item listener is attached, but a Spinner may still
		// report its initial selection to that listener once it is laid out.
		setting_double_float_spinner.setSelection(floatController.getDoubleTapAction());
		// The row's click listener receives the spinner, so a tap anywhere on the row can act on
		// it.
		setting_double_float.setOnClickListener(new SettingSpinnerOpenListener(this,setting_double_float_spinner));
		setting_double_float_spinner.setOnItemSelectedListener(new DoubleTapSelectListener(this,floatController));
		View setting_long_float = findViewById(R.id.setting_long_float);
		Spinner setting_long_float_spinner = (Spinner) findViewById(R.id.setting_long_float_spinner);
		ArrayAdapter<CharSequence> longPressAdapter = ArrayAdapter.createFromResource(this,R.array.functions, R.layout.text_spinner);
		longPressAdapter.setDropDownViewResource(R.layout.text_spinner_dropdown);
		setting_long_float_spinner.setAdapter(longPressAdapter);
		setting_long_float_spinner.setSelection(floatController.getLongPressAction());
		setting_long_float.setOnClickListener(new SettingSpinnerClickListener(this,setting_long_float_spinner));
		setting_long_float_spinner.setOnItemSelectedListener(new LongPressSelectListener(this,floatController));
	}

	void setupAutoPauseAndSpinners() {
		getSharedPreferences("sb_hacker", 0);

		// Casts the chip stored under id 3. The cast throws ClassCastException if that slot holds
		// another type, and the next lines throw NullPointerException if the slot is empty.
		final ChipSelector chipSelector = (ChipSelector) ChipManager.getInstance()
				.getChip(3);
		final CheckedTextView setting_auto_pause = (CheckedTextView) findViewById(R.id.setting_auto_pause);
		setting_auto_pause.setChecked(chipSelector.isAutoPause());
		setting_auto_pause.setOnClickListener(new AutoPauseToggleListener(this,
			setting_auto_pause, chipSelector));
		View setting_search_max = findViewById(R.id.setting_search_max);
		Spinner setting_search_max_spinner = (Spinner) findViewById(R.id.setting_search_max_spinner);
		ArrayAdapter<CharSequence> searchLimitAdapter = ArrayAdapter.createFromResource(this,R.array.search_matches_limit, R.layout.text_spinner);
		setting_search_max_spinner.setAdapter(searchLimitAdapter);
		// These spinners store positions in their arrays, not values, so getSearchLimitIndex and
		// getMemCacheIndex must return valid positions in search_matches_limit and
		// mem_cache_array.
		setting_search_max_spinner.setSelection(chipSelector.getSearchLimitIndex());
		// Setting the drop-down layout after setAdapter still works, because the adapter uses it
		// only when the drop-down is built.
		searchLimitAdapter.setDropDownViewResource(R.layout.text_spinner_dropdown);
		setting_search_max.setOnClickListener(new SettingSpinnerTapListener(this,setting_search_max_spinner));
		setting_search_max_spinner.setOnItemSelectedListener(new SearchLimitSelectListener(this,chipSelector));
		View setting_fuzzy_cache = findViewById(R.id.setting_fuzzy_cache);
		Spinner setting_fuzzy_cache_spinner = (Spinner) findViewById(R.id.setting_fuzzy_cache_spinner);
		ArrayAdapter<CharSequence> memCacheAdapter = ArrayAdapter.createFromResource(this,
			R.array.mem_cache_array, R.layout.text_spinner);
		setting_fuzzy_cache_spinner.setAdapter(memCacheAdapter);
		setting_fuzzy_cache_spinner.setSelection(chipSelector.getMemCacheIndex());
		memCacheAdapter.setDropDownViewResource(R.layout.text_spinner_dropdown);
		setting_fuzzy_cache.setOnClickListener(new ChipSpinnerOpenListener(this,setting_fuzzy_cache_spinner));
		setting_fuzzy_cache_spinner.setOnItemSelectedListener(new MemCacheSelectListener(this,chipSelector));
	}

	void setupAboutInfo() {
		introExpanded = false;
		TextView setting_version = (TextView) findViewById(R.id.setting_version);
		StringBuffer buffer = new StringBuffer(getString(R.string.version))
				.append("(");
		// Used only if the package lookup fails; either way the label is the version string
		// followed by the version in parentheses, for example (1.2.0).
		String version = "1.2.0";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		setting_version.setText(buffer.append(version).append(")").toString());
		View intro_more = findViewById(R.id.intro_more);
		TextView intro_text = (TextView) findViewById(R.id.setting_intro_text);
		intro_text.setText(Html.fromHtml(getString(R.string.share_content)));
		// The text starts collapsed to two lines; its click listener receives both the text view
		// and the more indicator.
		intro_text.setMaxLines(2);
		findViewById(R.id.setting_share).setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.setting_goto_index).setOnClickListener(new WebsiteClickListener(this));
		findViewById(R.id.setting_goto_forum).setOnClickListener(new ForumClickListener(this));
		intro_text.setOnClickListener(new ExpandTextListener(this,intro_text, intro_more));
		findViewById(R.id.setting_suppot).setOnClickListener(new PlayStoreListener(this));
		findViewById(R.id.setting_how_root).setOnClickListener(new BaiduSearchListener(this));
		findViewById(R.id.setting_check_update).setOnClickListener(new UpdateCheckListener(this));
	}

	void setupButtons() {	
		// The exit and back rows each get a listener that receives this activity.
		findViewById(R.id.setting_exit).setOnClickListener(new ExitDialogListener(this));
		findViewById(R.id.setting_btn_back).setOnClickListener(new SettingFinishListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setupCheckBoxes();
		setupFloatSpinners();
		setupAutoPauseAndSpinners();
		setupAboutInfo();
		setupButtons();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Set when the screen leaves the foreground; onResume does not reset it.
		paused = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
