/*
 * Closes the settings screen by finishing the activity, which returns to the screen beneath it.
 */
package gamemaster.main.activity;

import android.view.View;

class SettingFinishListener implements View.OnClickListener {
	private final SettingActivity activity;

	SettingFinishListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
