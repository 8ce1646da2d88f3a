/*
 * On cancelling the app-picker dialog, cancels a load that is still running and clears the
 * reference, so the next show starts a fresh load.
 */
package org.weltedex.gamehack.favorites;

import android.content.DialogInterface;
import android.os.AsyncTask;

class CancelListener implements DialogInterface.OnCancelListener {

	final GameAppDialog owner;

	CancelListener(GameAppDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		if (owner.loadTask != null
				&& owner.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			owner.loadTask.cancel(true);
			owner.loadTask = null;
		}
	}
}
