/*
 * Opens the settings screen from the main screen with an explicit intent and the default
 * transition.
 */
package gamemaster.main.activity;

import android.content.Intent;
import android.view.View;

class SettingButtonListener implements View.OnClickListener {
	private final MainActivity activity;

	SettingButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SettingActivity.class);
		activity.startActivity(intent);
	}
}
