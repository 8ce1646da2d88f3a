package gamemaster.main.activity;

import android.view.View;

class GameHeaderShowRunnable implements Runnable {
	final GameHeaderShowTask owner;

	GameHeaderShowRunnable(GameHeaderShowTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.recommendLayout.setVisibility(View.VISIBLE);
	}
}
