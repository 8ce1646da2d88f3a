/*
 * Click handler that opens the recommendation screen through the activity's openRecommend,
 * whichever view was clicked.
 */
package gamemaster.main.activity;

import android.view.View;

class RecommendBarClickListener implements View.OnClickListener {
	final GameActivity activity;

	RecommendBarClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openRecommend();
	}
}
