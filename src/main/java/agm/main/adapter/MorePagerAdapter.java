/*
 * Each page starts as a placeholder layout with a running progress animation inside a new
 * PageFlipper. After the flipper joins the pager, createPage builds the page object and stores it
 * in a public field. The count comes from the constructor, so any position past 1 keeps only the
 * placeholder. destroyItem also records the removed view in MoreActivity's pageTitles, and no
 * pager state is saved or restored.
 */
package agm.main.adapter;

import gamemaster.main.activity.MoreActivity;
import agm.main.plugin.backup.ApkScanPage;
import agm.main.plugin.backup.FileBackupPage;
import pridavio.util.ui.PageFlipper;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

/**
 * Two-page pager. Page 0 holds a FileBackupPage and page 1 an ApkScanPage, each inside its own
 * PageFlipper.
 */
public class MorePagerAdapter extends PagerAdapter {
    /**
     * Both page fields are replaced each time their position is instantiated again.
     */
    public FileBackupPage fileBackupPage;
    public ApkScanPage apkScanPage;
    private int count = 0;
    protected transient Activity activity;

    private void setupPage(PageFlipper viewFlipper, View view, int pos) {
    }

    public MorePagerAdapter(Activity act, int pagerCount) {
        activity = act;
        count = pagerCount;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        PageFlipper viewFlipper = new PageFlipper(this.activity);
        viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The tag joins a fixed prefix and the position, giving FixedViewFlipper1 for the second
        // page.
        viewFlipper.setTag("FixedViewFlipper" + position);

        View view = View.inflate(activity,
                R.layout.activity_more_main_beforepager, null);
        Animation anim = AnimationUtils.loadAnimation(activity,
                R.anim.line_progress);
        view.findViewById(R.id.more_check_anim).startAnimation(anim);

        viewFlipper.addView(view);

        setupPage(viewFlipper, view, position);

        ((ViewPager) container).addView(viewFlipper, 0);
        // The page object receives a flipper that is already attached to the pager.
        createPage(position, viewFlipper);
        return viewFlipper;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The support PagerAdapter routes this overload to the View-based instantiateItem above.
        return super.instantiateItem(container, position);
    }

    public void createPage(int position, PageFlipper flipper) {
        switch (position) {
            case 0:
                this.fileBackupPage = new FileBackupPage(this.activity, flipper);
                break;
            case 1:
                this.apkScanPage = new ApkScanPage(this.activity, flipper);
                break;
            default:
                break;
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        // The removed view is stored under its position before it leaves the pager.
        MoreActivity.getInstance().pageTitles.put((position),
                (View) object);
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity, not equals, decides whether a pager child belongs to a page.
        return view == ((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null, with an empty restoreState, means pages are rebuilt from scratch rather
        // than restored.
        return null;
    }

    @Override
    public void finishUpdate(View container) {
    }
}
