package gamemaster.main.activity;

import android.support.v4.view.bc;
import android.widget.ImageView;

import org.game.master.R;

class DetailPageChangeListener implements bc {
	final GameRecommendDetailActivity activity;

	DetailPageChangeListener(GameRecommendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int idx) {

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
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void b(int state) {
	}
}
