/*
 * Selects the third page of the More screen. It shows only the data indicator, hides the other
 * three, and moves the pager to item 2.
 */
package gamemaster.main.activity;

import android.view.View;

class ThirdTabListener implements View.OnClickListener {
	private final MoreActivity activity;

	ThirdTabListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.archiveImg.setVisibility(View.INVISIBLE);
		activity.apkImg.setVisibility(View.INVISIBLE);
		activity.dataImg.setVisibility(View.VISIBLE);
		activity.adImg.setVisibility(View.INVISIBLE);
		activity.viewPager.setCurrentItem(2);
	}
}
