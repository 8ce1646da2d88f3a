/*
 * Starts a share intent from IntentFactory carrying the share_msgs string, so the user picks an
 * app to send the text with.
 */
package gamemaster.main.activity;

import android.content.Intent;
import android.view.View;

import org.game.master.R;

import pridavio.util.system.IntentFactory;

class ShareClickListener implements View.OnClickListener {
	private final SettingActivity activity;

	ShareClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent mailIntent = IntentFactory.createShareIntent(activity
				.getString(R.string.share_msgs));
		activity.startActivity(mailIntent);
	}
}
