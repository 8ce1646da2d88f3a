/*
 * Click handler that, for any view it is set on, simply calls the activity's openAdd method.
 */
package gamemaster.main.activity;

import android.view.View;

class GameTitleAddClickListener implements View.OnClickListener {
	final GameActivity activity;

	GameTitleAddClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openAdd();
	}
}
