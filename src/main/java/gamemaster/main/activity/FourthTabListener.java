/*
 * Selects the fourth page of the More screen. It shows only the ad indicator, hides the other
 * three, and moves the pager to item 3.
 */
package gamemaster.main.activity;

import android.view.View;

class FourthTabListener implements View.OnClickListener {
	private final MoreActivity activity;

	FourthTabListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.archiveImg.setVisibility(View.INVISIBLE);
		activity.apkImg.setVisibility(View.INVISIBLE);
		activity.dataImg.setVisibility(View.INVISIBLE);
		activity.adImg.setVisibility(View.VISIBLE);
		activity.viewPager.setCurrentItem(3);
	}
}
