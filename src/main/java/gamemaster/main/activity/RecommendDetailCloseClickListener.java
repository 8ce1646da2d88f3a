/*
 * Click handler that finishes GameRecommendDetailActivity, closing the recommendation detail
 * screen.
 */
package gamemaster.main.activity;

import android.view.View;

class RecommendDetailCloseClickListener implements View.OnClickListener {
	final GameRecommendDetailActivity activity;

	RecommendDetailCloseClickListener(GameRecommendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
