/*
 * Four-page screen built from a ViewPager, whose adapter is created with a page count of 4, plus
 * four tab areas and a back icon. Their listeners all receive this activity. A static instance and
 * the public maps and flags let those collaborators read and update shared page state. Releasing
 * the Back key or tapping the back icon closes it with a slide-down transition.
 */
package gamemaster.main.activity;

import agm.main.adapter.MorePagerAdapter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import org.game.master.R;

public class MoreActivity extends BaseActivity {
	private static MoreActivity instance;
	
	/**
	 * Returns the instance set in initViews; it is not cleared when the activity finishes.
	 */
	public static MoreActivity getInstance(){
		return instance;
	}
	
	/*************************
	 * MoreActivity.java声明的全局定义
	 **************************/
	ViewPager viewPager;//ViewPage对象
	public MorePagerAdapter pagerAdapter;//ViewPager适配器
	public int currentPage;//当前页面
	public Map pageStates = new HashMap();
	public Map pageTitles = new HashMap();
	public boolean dataPageBuilt = false;
	public boolean appPageBuilt = false;
	
	ImageView archiveImg,apkImg,dataImg,adImg;//分别为存档，安装包，数据，广告标题的图片
	private ImageView backImg;//返回图标
	
	private void setupExtra() {
	}

	private void initViews() {
		instance = this;
		setContentView(R.layout.activity_more);
		archiveImg = (ImageView)findView(R.id.archive_img);
		apkImg = (ImageView)findView(R.id.apk_img);
		dataImg = (ImageView)findView(R.id.data_img);
		adImg = (ImageView)findView(R.id.ad_img);
		backImg = (ImageView)findView(R.id.more_back);
		
		setupViewPager();
	}
	
	/**
	 * 仅设置viewpager
	 */
	private void setupViewPager(){
		viewPager = (ViewPager)findView(R.id.more_viewpager);
		pagerAdapter = new MorePagerAdapter(this,4);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// A limit of 4 keeps every other page alive, so all four pages are built once and kept
		// while switching tabs.
		viewPager.setOffscreenPageLimit(4);
	}
	
	private void setListeners(){
		viewPager.setOnPageChangeListener(new MorePageChangeListener(this));
		findViewById(R.id.archive_layout).setOnClickListener(new FirstTabListener(this));
		findViewById(R.id.apk_layout).setOnClickListener(new SecondTabListener(this));
		findViewById(R.id.data_layout).setOnClickListener(new ThirdTabListener(this));
		findViewById(R.id.ad_layout).setOnClickListener(new FourthTabListener(this));
		backImg.setOnClickListener(new MoreBackListener(this));
	}
	
	final void closeActivity() {
		finish();
		// Called right after finish so the exit uses the slide animations instead of the default
		// transition.
		overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setListeners();
		setupExtra();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key up, and returning false without calling super keeps the default
		// back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
}
