/*
 * Answers the exit button of the forced-update dialog by finishing every registered screen and
 * stopping the main service.
 */
package gamemaster.main.activity;

import agm.main.MainService;

import android.content.DialogInterface;

class FetchedForceUpdateExitListener implements DialogInterface.OnClickListener {
	final SplashStartupCallback owner;

	FetchedForceUpdateExitListener(SplashStartupCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainService.getInstance().exitApp();
	}
}
