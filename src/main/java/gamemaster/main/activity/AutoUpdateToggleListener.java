/*
 * Flips the auto-update check box on each click and hands its new checked state to
 * AutoUpdateReceiver.setAutoUpdate.
 */
package gamemaster.main.activity;

import android.view.View;
import android.widget.CheckedTextView;

import app.main.setting.AutoUpdateReceiver;
import pridavio.util.DebugLog;

class AutoUpdateToggleListener implements View.OnClickListener {
	private final SettingActivity activity;
	private final CheckedTextView toggleView;
	private final CheckedTextView autoClearView;

	AutoUpdateToggleListener(SettingActivity activity,
			CheckedTextView toggleView, CheckedTextView autoClearView) {
		this.activity = activity;
		this.toggleView = toggleView;
		this.autoClearView = autoClearView;
	}

	@Override
	public void onClick(View v) {
		toggleView.toggle();
		DebugLog.logIfEnabled("SettingActivity",
				"auto_update boolean=" + autoClearView.isChecked());
		// The box is toggled before this read, so a box that was checked before the click stores
		// false.
		AutoUpdateReceiver.setAutoUpdate(activity, toggleView.isChecked());
	}
}
