/*
 * Shows the activity's recommend layout; RecommendBarShowTask passes it to runOnUiThread so the
 * view change happens there.
 */
package gamemaster.main.activity;

import android.view.View;

class RecommendBarShowRunnable implements Runnable {
	final RecommendBarShowTask owner;

	RecommendBarShowRunnable(RecommendBarShowTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.recommendLayout.setVisibility(View.VISIBLE);
	}
}
