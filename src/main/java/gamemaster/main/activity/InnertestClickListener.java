/*
 * On click builds a per-device text URL from the telephony device id and runs an
 * InnertestCheckTask on it.
 */
package gamemaster.main.activity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

class InnertestClickListener implements View.OnClickListener {
	final InnertestActivity activity;

	InnertestClickListener(final InnertestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// Keeps only the text before the first slash, so an id of "123/45" gives "123"; a null
		// device id throws here.
		String imeiStr = deviceId.split("/")[0];

		new InnertestCheckTask(this).execute("http://innertest.example/Alpha/GameMaster/" + imeiStr + ".txt");
	}
}
