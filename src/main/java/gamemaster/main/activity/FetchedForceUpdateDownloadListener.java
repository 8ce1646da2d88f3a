/*
 * Answers the download button of the forced-update dialog: it opens the update URL in whatever app
 * views it, then finishes every registered screen and stops the service.
 */
package gamemaster.main.activity;

import agm.main.MainService;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import org.game.master.R;

import pridavio.util.system.IntentFactory;

class FetchedForceUpdateDownloadListener implements DialogInterface.OnClickListener {
	final SplashStartupCallback owner;

	FetchedForceUpdateDownloadListener(SplashStartupCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Intent intent = IntentFactory
					.createViewIntent(owner.activity.updateUrl);
			// The app exits right after this, so the viewer opens in a task of its own rather than
			// in the app's.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.activity.startActivity(intent);
			// Reached only when startActivity threw nothing; if it fails, the app stays open and
			// shows the download-failed toast instead.
			MainService.getInstance().exitApp();
		} catch (Exception e) {
			Toast.makeText(owner.activity, R.string.download_failed,
					Toast.LENGTH_SHORT).show();
		}
	}
}
