/*
 * Closes the More screen through MoreActivity.closeActivity on each click of the back view.
 */
package gamemaster.main.activity;

import android.view.View;

class MoreBackListener implements View.OnClickListener {
	private final MoreActivity activity;

	MoreBackListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
