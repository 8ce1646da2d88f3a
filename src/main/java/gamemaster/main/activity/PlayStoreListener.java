/*
 * Opens the app's Google Play listing through a view intent from IntentFactory when the clicked
 * view is tapped.
 */
package gamemaster.main.activity;

import android.content.Intent;
import android.view.View;

import pridavio.util.system.IntentFactory;

class PlayStoreListener implements View.OnClickListener {
	private final SettingActivity activity;

	PlayStoreListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent playIntent = IntentFactory
				.createViewIntent("https://play.google.com/store/apps/details?id=org.example.master");
		activity.startActivity(playIntent);
	}
}
