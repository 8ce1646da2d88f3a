/*
 * Keeps the recommendation tip in "current/total" form as the pager moves; scroll callbacks do
 * nothing.
 */
package gamemaster.main.activity;

import android.support.v4.view.ViewPager;

class RecommendPageChangeListener implements ViewPager.OnPageChangeListener {
	final GameRecommendActivity activity;

	RecommendPageChangeListener(GameRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int idx) {
		if (activity.recommendList != null && activity.recommendList.size() > 0) {
			// Pages count from 0, so idx 2 of 5 shows "3/5"; a null or empty list leaves the tip
			// as it is.
			String text = new StringBuilder(String.valueOf(idx+1)).append("/")
					.append(activity.recommendList.size()).toString();
			activity.tip.setText(text);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
