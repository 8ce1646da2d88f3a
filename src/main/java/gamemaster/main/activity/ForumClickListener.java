/*
 * Opens the vendor's forum page in a browser through a view intent built by IntentFactory when the
 * clicked view is tapped.
 */
package gamemaster.main.activity;

import android.content.Intent;
import android.view.View;

import pridavio.util.system.IntentFactory;

class ForumClickListener implements View.OnClickListener {
	private final SettingActivity activity;

	ForumClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent forumIntent = IntentFactory.createViewIntent("http://appvendor.example/bbs");
		activity.startActivity(forumIntent);
	}
}
