/*
 * Selects the second page of the More screen. It shows only the apk indicator, hides the other
 * three, and moves the pager to item 1.
 */
package gamemaster.main.activity;

import android.view.View;

class SecondTabListener implements View.OnClickListener {
	private final MoreActivity activity;

	SecondTabListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.archiveImg.setVisibility(View.INVISIBLE);
		activity.apkImg.setVisibility(View.VISIBLE);
		activity.dataImg.setVisibility(View.INVISIBLE);
		activity.adImg.setVisibility(View.INVISIBLE);
		activity.viewPager.setCurrentItem(1);
	}
}
