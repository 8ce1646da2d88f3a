/*
 * Flips the auto-clear check box on each click, stores its new state through
 * MemoryCleaner.setAutoClear, then schedules a clean when it is now on or cancels the scheduled
 * clean when it is off.
 */
package gamemaster.main.activity;

import android.view.View;
import android.widget.CheckedTextView;

import app.main.setting.MemoryCleaner;
import pridavio.util.DebugLog;

class AutoClearToggleListener implements View.OnClickListener {
	private final SettingActivity activity;
	private final CheckedTextView toggleView;

	AutoClearToggleListener(SettingActivity activity,
			CheckedTextView toggleView) {
		this.activity = activity;
		this.toggleView = toggleView;
	}

	@Override
	public void onClick(View v) {
		toggleView.toggle();
		DebugLog.logIfEnabled("SettingActivity",
				"auto_clear boolean=" + toggleView.isChecked());
		// This read comes after toggle(), so it is the state the user just switched to. Saving it
		// before scheduling keeps the stored flag and the schedule in step.
		boolean on = toggleView.isChecked();
		MemoryCleaner.setAutoClear(activity, on);
		if (on) {
			MemoryCleaner.getInstance(activity).scheduleClean();
		} else {
			MemoryCleaner.getInstance(activity).cancelScheduledClean();
		}
	}
}
