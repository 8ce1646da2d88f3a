package gamemaster.main.activity;

import android.view.View;

/**
 * A click closes the screen through closeActivity.
 */
class MoreRefreshListener implements View.OnClickListener {
	private final MoreActivity activity;

	MoreRefreshListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
