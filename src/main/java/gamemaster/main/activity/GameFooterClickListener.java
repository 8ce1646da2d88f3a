package gamemaster.main.activity;

import android.view.View;

class GameFooterClickListener implements View.OnClickListener {
	final GameActivity activity;

	GameFooterClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.backToMain();
	}
}
