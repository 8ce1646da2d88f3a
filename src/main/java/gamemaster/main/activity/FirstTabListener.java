/*
 * Selects the first page of the More screen. It shows only the archive indicator, hides the other
 * three, and moves the pager to item 0.
 */
package gamemaster.main.activity;

import android.view.View;

class FirstTabListener implements View.OnClickListener {
	private final MoreActivity activity;

	FirstTabListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.archiveImg.setVisibility(View.VISIBLE);
		activity.apkImg.setVisibility(View.INVISIBLE);
		activity.dataImg.setVisibility(View.INVISIBLE);
		activity.adImg.setVisibility(View.INVISIBLE);
		activity.viewPager.setCurrentItem(0);
	}
}
