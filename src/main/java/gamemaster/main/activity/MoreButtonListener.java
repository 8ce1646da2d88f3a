/*
 * Opens the More screen from the main screen and replaces the default transition with the push-up
 * enter and exit animations.
 */
package gamemaster.main.activity;

import android.content.Intent;
import android.view.View;

import org.game.master.R;

class MoreButtonListener implements View.OnClickListener {
	private final MainActivity activity;

	MoreButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MoreActivity.class);
		activity.startActivity(intent);
		// This must follow startActivity to apply to the transition that call begins.
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
