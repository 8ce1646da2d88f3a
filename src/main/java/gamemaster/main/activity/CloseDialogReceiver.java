package gamemaster.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the main screen when the Home key closes the system dialogs; its state comes back from
 * the saved "lasttime" and "currentstae" values on the next start.
 */
class CloseDialogReceiver extends BroadcastReceiver {
	private final MainActivity activity;

	CloseDialogReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("homekey".equals(intent.getStringExtra("reason"))) {
			activity.finish();
		}
	}
}
