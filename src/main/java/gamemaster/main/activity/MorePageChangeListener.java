/*
 * Keeps the More screen's pager and tab indicators in step and builds two of its pages lazily. The
 * first scroll event of any kind records the current page and creates the data scan and app list
 * pages inside the flippers tagged in the pager. Flags on the activity ensure each page is built
 * only once. Page selection shows the selected page's indicator and hides the rest, the same
 * pattern the four tab listeners apply on click.
 */
package gamemaster.main.activity;

import agm.main.plugin.backup.AppListPage;
import agm.main.plugin.backup.DataScanPage;

import android.support.v4.view.ViewPager;
import android.view.View;

import pridavio.util.ui.PageFlipper;

class MorePageChangeListener implements ViewPager.OnPageChangeListener {
	private final MoreActivity activity;

	MorePageChangeListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a drag, position is the left-most page on screen, so currentPage can lag behind
		// the page being moved to.
		activity.currentPage = position;
		if (!activity.dataPageBuilt) {
			activity.dataPageBuilt = true;
			// findViewWithTag returns null when no child carries the tag, so the tagged flippers
			// must already exist among the pager's views when the first scroll arrives.
			PageFlipper flipper2 = (PageFlipper) activity.viewPager
					.findViewWithTag("FixedViewFlipper2");
			new DataScanPage(activity, flipper2);

		}
		if (!activity.appPageBuilt) {
			activity.appPageBuilt = true;
			PageFlipper flipper3 = (PageFlipper) activity.viewPager
					.findViewWithTag("FixedViewFlipper3");
			new AppListPage(activity, flipper3);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Positions outside 0 to 3 change no indicator.
		switch (position) {
		case 0:
			activity.archiveImg.setVisibility(View.VISIBLE);
			activity.apkImg.setVisibility(View.INVISIBLE);
			activity.dataImg.setVisibility(View.INVISIBLE);
			activity.adImg.setVisibility(View.INVISIBLE);
			break;
		case 1:
			activity.archiveImg.setVisibility(View.INVISIBLE);
			activity.apkImg.setVisibility(View.VISIBLE);
			activity.dataImg.setVisibility(View.INVISIBLE);
			activity.adImg.setVisibility(View.INVISIBLE);
			break;
		case 2:
			activity.archiveImg.setVisibility(View.INVISIBLE);
			activity.apkImg.setVisibility(View.INVISIBLE);
			activity.dataImg.setVisibility(View.VISIBLE);
			activity.adImg.setVisibility(View.INVISIBLE);
			break;
		case 3:
			activity.archiveImg.setVisibility(View.INVISIBLE);
			activity.apkImg.setVisibility(View.INVISIBLE);
			activity.dataImg.setVisibility(View.INVISIBLE);
			activity.adImg.setVisibility(View.VISIBLE);
			break;
		}
	}
}
