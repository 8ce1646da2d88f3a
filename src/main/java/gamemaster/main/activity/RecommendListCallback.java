/*
 * Takes the recommendation list from the background load, builds a GameRecommendPagerAdapter for
 * the pager and sets the tip to "1/n"; RecommendPageChangeListener updates that tip as pages
 * change.
 */
package gamemaster.main.activity;

import agm.main.adapter.GameRecommendPagerAdapter;

import android.view.View;

import java.util.List;

import pridavio.util.task.ResultCallback;

class RecommendListCallback implements ResultCallback {
	final GameRecommendActivity activity;

	RecommendListCallback(GameRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		showRecommendList((List) result);
	}

	public void showRecommendList(List recommendList) {
		// A null or empty list sets no adapter and leaves the tip unchanged, but the progress
		// layout is hidden in every case.
		if (recommendList != null && recommendList.size() > 0) {
			activity.pagerAdapter =
					new GameRecommendPagerAdapter(activity, recommendList);
			activity.pager.setAdapter(activity.pagerAdapter);
			activity.tip.setText("1/" + recommendList.size());
		}
		activity.progressLayout.setVisibility(View.GONE);
	}
}
