/*
 * Dialog button handler that finishes the activity and then kills the app's own process, ending
 * every component running in it.
 */
package gamemaster.main.activity;

import android.content.DialogInterface;

class InnertestExitListener implements DialogInterface.OnClickListener {
	private final InnertestActivity activity;

	InnertestExitListener(InnertestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
