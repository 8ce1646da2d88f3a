/*
 * Dialog button handler on the main screen that asks the running MainService instance to exit the
 * app.
 */
package gamemaster.main.activity;

import agm.main.MainService;

import android.content.DialogInterface;

class StopServiceListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	StopServiceListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainService.getInstance().exitApp();
	}
}
