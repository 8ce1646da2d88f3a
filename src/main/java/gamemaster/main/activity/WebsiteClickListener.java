/*
 * Opens the vendor's website in a browser through a view intent from IntentFactory when the
 * clicked view is tapped.
 */
package gamemaster.main.activity;

import android.content.Intent;
import android.view.View;

import pridavio.util.system.IntentFactory;

class WebsiteClickListener implements View.OnClickListener {
	private final SettingActivity activity;

	WebsiteClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent websiteIntent = IntentFactory
				.createViewIntent("http://appvendor.example");
		activity.startActivity(websiteIntent);
	}
}
