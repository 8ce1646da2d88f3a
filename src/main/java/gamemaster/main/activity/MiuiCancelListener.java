/*
 * Cancel handler for the tip dialog. Cancelling finishes the activity and kills the app's own
 * process, so the app does not continue.
 */
package gamemaster.main.activity;

import android.content.DialogInterface;

class MiuiCancelListener implements DialogInterface.OnCancelListener {
	private final MIUINoWindowTipActivity activity;

	MiuiCancelListener(MIUINoWindowTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
