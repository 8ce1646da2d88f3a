/*
 * Click handler that ignores which view was clicked and asks the activity to run backToMain.
 */
package gamemaster.main.activity;

import android.view.View;

class GameTitleBackClickListener implements View.OnClickListener {
	final GameActivity activity;

	GameTitleBackClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.backToMain();
	}
}
