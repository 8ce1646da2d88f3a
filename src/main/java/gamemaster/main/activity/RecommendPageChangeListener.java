package gamemaster.main.activity;

import android.support.v4.view.bc;

class RecommendPageChangeListener implements bc {
	final GameRecommendActivity activity;

	RecommendPageChangeListener(GameRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int idx) {
		if (activity.recommendList != null && activity.recommendList.size() > 0) {
			String text = new StringBuilder(String.valueOf(String.valueOf(idx+1))).append("/")
					.append(activity.recommendList.size()).toString();
			activity.tipText.setText(text);
		}
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void b(int state) {
	}
}
