/*
 * Highlights the star matching the selected page of the detail image pager. On each selection it
 * walks one starLayout child per entry in urls, setting the blue star at idx and the black star
 * everywhere else; scroll callbacks do nothing.
 */
package gamemaster.main.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.game.master.R;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final GameRecommendDetailActivity activity;

	DetailPageChangeListener(GameRecommendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int idx) {

		// starLayout needs at least urls.length ImageView children, because getChildAt returns
		// null past the end.
		for (int i = 0; i < activity.urls.length; i++) {
			ImageView star = (ImageView) activity.starLayout.getChildAt(i);
			if (i == idx) {
				star.setImageResource(R.drawable.game_detail_blue_star);
			}
			else {
				star.setImageResource(R.drawable.game_detail_black_star);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
