package agm.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * AppMonitor's news of the app in front ("topapp"), and LockKeyChip's change of the key lock.
 */
class FloatReceiver extends BroadcastReceiver {
	private final FloatController controller;

	FloatReceiver(FloatController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("atm.lockkey".equals(intent.getAction())) {
			controller.applyKeyLock();
			return;
		}
		final String top = (String) ((Map) intent.getSerializableExtra("app")).get("topapp");
		if (top != null) {
			controller.onTopApp(top);
		}
	}
}
