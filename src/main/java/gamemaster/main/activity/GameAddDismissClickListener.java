/*
 * Click handler that finishes GameAddActivity, the same action GameAddCloseClickListener takes.
 */
package gamemaster.main.activity;

import android.view.View;

class GameAddDismissClickListener implements View.OnClickListener {
	final GameAddActivity activity;

	GameAddDismissClickListener(GameAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
