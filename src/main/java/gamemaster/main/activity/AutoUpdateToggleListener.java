package gamemaster.main.activity;

import android.view.View;
import android.widget.CheckedTextView;

import app.main.setting.AutoUpdateReceiver;
import pridavio.util.DebugLog;

/**
 * Toggles first so that isChecked gives the new value, which AutoUpdateReceiver then stores.
 */
class AutoUpdateToggleListener implements View.OnClickListener {
	private final SettingActivity activity;
	private final CheckedTextView toggleView;
	private final CheckedTextView statusView;

	AutoUpdateToggleListener(SettingActivity activity,
			CheckedTextView toggleView, CheckedTextView statusView) {
		this.activity = activity;
		this.toggleView = toggleView;
		this.statusView = statusView;
	}

	@Override
	public void onClick(View v) {
		toggleView.toggle();
		DebugLog.logIfEnabled("SettingActivity",
				"auto_update boolean=" + statusView.isChecked());
		AutoUpdateReceiver.setAutoUpdate(activity, toggleView.isChecked());
	}
}
