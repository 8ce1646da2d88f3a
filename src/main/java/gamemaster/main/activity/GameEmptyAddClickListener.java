/*
 * Click handler that ignores which view was clicked and always calls the activity's openAdd.
 */
package gamemaster.main.activity;

import android.view.View;

class GameEmptyAddClickListener implements View.OnClickListener {
	final GameActivity activity;

	GameEmptyAddClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openAdd();
	}
}
