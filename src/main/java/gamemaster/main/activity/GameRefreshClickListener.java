package gamemaster.main.activity;

import android.view.View;

class GameRefreshClickListener implements View.OnClickListener {
	final GameActivity activity;

	GameRefreshClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openAdd();
	}
}
