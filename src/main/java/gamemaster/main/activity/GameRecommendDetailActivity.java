/*
 * Shows one recommended game's detail. The title comes from the "name" extra and the images from
 * the comma-separated "url" extra, which is passed as an array to GameDetailPagerAdapter. One star
 * image per URL is added to starLayout. The page change listener and the close button listener
 * each receive this activity.
 */
package gamemaster.main.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.game.master.R;

import agm.main.adapter.GameDetailPagerAdapter;

/**
 * 
 * 游戏推荐详情
 *
 */
public class GameRecommendDetailActivity extends BaseActivity {
	private View progressLayout;
	private ViewPager pager;
	LinearLayout starLayout;
	String[] urls;
	private GameDetailPagerAdapter adapter;

    private void bindListeners() {
        findView(R.id.title_left_img).setOnClickListener(new RecommendDetailCloseClickListener(this));
        pager.setOnPageChangeListener(new DetailPageChangeListener(this));
    }

    private void loadDetail() {
    	// The launching intent must carry extras with a non-null "url"; otherwise these lines
    	// throw a NullPointerException.
    	String name = getIntent().getExtras().getString("name");
    	String url = getIntent().getExtras().getString("url");

    	TextView title = (TextView) findView(R.id.game_detail_title);
    	title.setText(name);
    	// split takes a regex in which a comma is literal. "a,b,c" gives three URLs, "a,b," gives
    	// two because trailing empty strings are dropped, and an empty string gives one empty
    	// entry.
    	urls = url.split(",");

		for(int i=0; i<urls.length; i++){
			ImageView star = new ImageView(this);
			// The first star uses the blue image and every later star uses the black one.
			if(i==0){

				star.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				star.setImageResource(R.drawable.game_detail_blue_star);
			}else{
				star.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				star.setImageResource(R.drawable.game_detail_black_star);
			}
			star.setPadding(0, 0, 5, 0);
			starLayout.addView(star);
		}

		adapter = new GameDetailPagerAdapter(this, urls);

		pager.setAdapter(adapter);
		// Up to six pages on each side of the current one are kept alive.
		pager.setOffscreenPageLimit(6);
    }

    private void initViews(){

       setContentView(R.layout.activity_gamerecommend_detail);
       progressLayout = findView(R.id.progressLayout);
       pager = (ViewPager) findView(R.id.game_detail_viewpager);
       starLayout = (LinearLayout) findView(R.id.game_detail_star_layout);
    }

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// initViews must run before loadDetail, which uses pager and starLayout.
		initViews();
		loadDetail();
		bindListeners();
	}
}
