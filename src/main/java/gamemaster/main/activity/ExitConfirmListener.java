/*
 * Positive-button handler of the exit dialog. A confirm click asks the running MainService
 * instance to exit the app.
 */
package gamemaster.main.activity;

import agm.main.MainService;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	private final ExitDialogListener owner;

	ExitConfirmListener(ExitDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainService.getInstance().exitApp();
	}
}
