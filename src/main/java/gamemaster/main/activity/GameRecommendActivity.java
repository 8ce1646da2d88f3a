/*
 * Shows game recommendations in a ViewPager. RecommendListLoader fetches the list in the
 * background while the progress layout is visible, and RecommendListCallback receives the result.
 * RecommendPageChangeListener follows page changes. initViews stores the activity in a static
 * field for getInstance.
 */
package gamemaster.main.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.game.master.R;

import agm.main.adapter.GameRecommendPagerAdapter;
import pridavio.util.bitmap.WeakMapCache;
import pridavio.util.task.AsyncTaskUtils;

/**
 * 
 * 游戏推荐
 *
 */
public class GameRecommendActivity extends BaseActivity {
	ViewPager pager;
	View progressLayout;
	GameRecommendPagerAdapter pagerAdapter;
	public WeakMapCache imageLoader;
	private String tipText = "";
	TextView tip;
	List recommendList;

	private static GameRecommendActivity instance;
	/**
	 * Returns null until an instance has run initViews, and afterwards the most recently created
	 * instance.
	 */
	public static GameRecommendActivity getInstance(){
		return instance ;
	}

	private void bindListeners() {
	    pager.setOnPageChangeListener(new RecommendPageChangeListener(this));
	}

	private void initViews() {
	    instance = this;
	    imageLoader = new WeakMapCache();
	    setContentView(R.layout.activity_gamerecommend);
	    findView(R.id.title_right_img).setVisibility(View.GONE);
	    pager = (ViewPager) findView(R.id.game_viewpager);
	    progressLayout = findView(R.id.progressLayout);
	    tip = (TextView) findView(R.id.game_tip);
	    ((TextView)findView(R.id.title_text)).setText(R.string.sb_recommend);
	    // Up to six pages on each side of the current one are kept alive instead of being
	    // destroyed.
	    pager.setOffscreenPageLimit(6);
	}

	private void loadRecommend() {
	    progressLayout.setVisibility(View.VISIBLE);
	    AsyncTaskUtils.runAsync(new RecommendListLoader(this), new RecommendListCallback(this));
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		initViews();
		// The list load starts before the page change listener is set; both run after initViews
		// has found the views.
		loadRecommend();
		bindListeners();
	}
}
