package gamemaster.main.activity;

import android.view.View;

class GameBackClickListener implements View.OnClickListener {
	final GameActivity activity;

	GameBackClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openRecommend();
	}
}
