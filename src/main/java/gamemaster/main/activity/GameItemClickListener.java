/*
 * Click handler tied to one fixed index of GameActivity.games, which launches that game; before
 * games is set the click does nothing.
 */
package gamemaster.main.activity;

import android.view.View;

class GameItemClickListener implements View.OnClickListener {
	final GameActivity activity;
	/**
	 * Read at click time, so games must still hold this index when the user taps.
	 */
	private final int position;

	GameItemClickListener(GameActivity activity, int pos) {
		this.activity = activity;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		if (activity.games != null) {
			activity.launchGame(activity.games.get(position));
		}
	}
}
