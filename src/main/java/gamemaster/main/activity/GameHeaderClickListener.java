package gamemaster.main.activity;

import android.view.View;

class GameHeaderClickListener implements View.OnClickListener {
	final GameActivity activity;

	GameHeaderClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openAdd();
	}
}
