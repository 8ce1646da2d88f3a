/*
 * Click handler that finishes GameAddActivity, closing the add-games screen.
 */
package gamemaster.main.activity;

import android.view.View;

class GameAddCloseClickListener implements View.OnClickListener {
	final GameAddActivity activity;

	GameAddCloseClickListener(GameAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
