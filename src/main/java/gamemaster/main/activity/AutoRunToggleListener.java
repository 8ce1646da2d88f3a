/*
 * Flips the auto-run check box on each click and passes its new checked state to
 * BootReceiver.setAutoRun.
 */
package gamemaster.main.activity;

import android.view.View;
import android.widget.CheckedTextView;

import app.main.setting.BootReceiver;
import pridavio.util.DebugLog;

class AutoRunToggleListener implements View.OnClickListener {
	private final SettingActivity activity;
	private final CheckedTextView toggleView;
	private final CheckedTextView autoClearView;

	AutoRunToggleListener(SettingActivity activity,
			CheckedTextView toggleView, CheckedTextView autoClearView) {
		this.activity = activity;
		this.toggleView = toggleView;
		this.autoClearView = autoClearView;
	}

	@Override
	public void onClick(View v) {
		toggleView.toggle();
		DebugLog.logIfEnabled("SettingActivity",
				"auto_run boolean=" + autoClearView.isChecked());
		// toggle() runs first, so isChecked() here is the value after the click. For example, a
		// box that was unchecked saves true.
		BootReceiver.setAutoRun(activity, toggleView.isChecked());
	}
}
