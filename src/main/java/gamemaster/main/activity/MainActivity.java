/*
 * Home screen that runs a staged check-and-optimize sequence over five score items plus a main
 * progress holder. onCreate builds the views and sizes them for the screen. It then starts a fresh
 * check if the last recorded run was over ten minutes ago; otherwise it shows the idle pulsing
 * button and restores the stage saved in preferences. Both paths post a delayed message to a
 * handler that receives this activity, and runTask applies the action of the current stage, one of
 * 1 to 4, to an item. A static instance and a resumed flag let other classes reach the live
 * activity and know whether it is in the foreground.
 */
package gamemaster.main.activity;

import agm.main.MainService;
import app.main.setting.AutoUpdateReceiver;
import agm.main.check.CacheCheck;
import agm.main.check.CheckMainHolder;
import agm.main.check.CpuItemHolder;
import agm.main.check.MemoryScoreView;
import agm.main.check.ProcessCheck;
import agm.main.check.ScoreView;
import agm.main.check.SecurityCheck;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.game.master.R;

import pridavio.util.DebugLog;
import pridavio.util.AnimationHelper;
import pridavio.util.log.Logger;

/**
 * 应用首页 主要功能为优化游戏环境 加速游戏启动
 */
@SuppressLint("ResourceAsColor")
public class MainActivity extends BaseActivity{
	/**
	 * 记录MainActivity的实例
	 */
	private static MainActivity instance;
	
	/**
	 * Returns the instance last stored by initViews or onResume. It is null before the first
	 * creation and is not cleared in onDestroy, so callers may receive a finished activity.
	 */
	public static MainActivity getInstance(){
		return instance;
	}
	/**
	 * 记录Activity是否处于前台
	 */
	public static boolean resumed = false;
	
	/**
	 * Chooses one of three layouts. A width above 480 px gives case 1, with larger text and
	 * margins. Exactly 320x480 gives case 0, with shrunken icons and progress widget. Any other
	 * size gives -1 and keeps the XML layout. For example, 720x1280 gives 1, 320x480 gives 0, and
	 * 480x800 gives -1. All sizes here are raw pixels, not dp.
	 */
	private void setupLayoutByScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		switch(screenWidth>480 ? 1 : screenWidth==320&&screenHeight==480 ? 0 : -1){
		case 0:{
			// A fixed 260 px progress area fits the small screen; the following setViewSize calls
			// shrink the icons, the ring and the three digit images to match it.
			findView(R.id.main_progress_layout).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 260));
			ImageView cache_img = (ImageView)findView(R.id.cache_img);
			ImageView process_img = (ImageView)findView(R.id.process_img);
			ImageView cpu_img = (ImageView)findView(R.id.cpu_img);
			ImageView memory_img = (ImageView)findView(R.id.memory_img);
			ImageView security_img = (ImageView)findView(R.id.security_img);
			setViewSize(cache_img, 24, 24);
			setViewSize(process_img, 24, 24);
			setViewSize(cpu_img, 24, 24);
			setViewSize(memory_img, 24, 24);
			setViewSize(security_img, 24, 24);
			FrameLayout layout_blue = (FrameLayout)findView(R.id.progress_layout_blue);
			ImageView pro_bar = (ImageView)findView(R.id.progress_bar);
			LinearLayout btn_frame = (LinearLayout)findView(R.id.progress_btn_frame);
			LinearLayout btn_img = (LinearLayout)findView(R.id.progress_btn);
			setViewSize(layout_blue, 158, 158);
			setViewSize(pro_bar, 142, 142);
			setViewSize(btn_frame, 97, 97);
			setViewSize(btn_img, 97, 97);
			ImageView onehundred = (ImageView)findView(R.id.onehundred_img);
			ImageView ten_img = (ImageView)findView(R.id.ten_img);
			ImageView one_img = (ImageView)findView(R.id.one_img);
			setViewSize(onehundred, 29, 29);
			setViewSize(ten_img, 29, 29);
			setViewSize(one_img, 29, 29);
			LinearLayout security_layout = (LinearLayout)findView(R.id.security_layout);
			LinearLayout memory_layout = (LinearLayout)findView(R.id.memory_layout);
			// The paddings put the security and memory labels at fixed pixel positions inside the
			// 260 px area. The wrap-content params replace whatever the XML gave them.
			security_layout.setPadding(50, 200, 0, 0);
			memory_layout.setPadding(230, 200, 0, 0);
			security_layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
			memory_layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
			break;
		}
		case 1:{
			((TextView)findView(R.id.title_app_name)).setTextSize(20);
			((TextView)findView(R.id.title_app_en_name)).setTextSize(14);
			FrameLayout title_layout = (FrameLayout)findView(R.id.title_layout);
			// The cast assumes the title's parent is a LinearLayout; a different parent in the
			// layout XML makes this throw ClassCastException.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title_layout.getLayoutParams();
			lp.setMargins(0,10,0,10);
			title_layout.setLayoutParams(lp);
			LinearLayout opz_layout = (LinearLayout)findView(R.id.opz_layout);
			LinearLayout.LayoutParams opzParams = (LinearLayout.LayoutParams) opz_layout.getLayoutParams();
			opzParams.setMargins(0,5,0,5);
			opz_layout.setLayoutParams(opzParams);
			
			((TextView)findView(R.id.title_security_text)).setTextSize(14);
			((TextView)findView(R.id.list_security_text)).setTextSize(13);
			((TextView)findView(R.id.title_list_process)).setTextSize(14);
			((TextView)findView(R.id.list_process_text)).setTextSize(13);
			((TextView)findView(R.id.title_cache)).setTextSize(14);
			((TextView)findView(R.id.list_cache_text)).setTextSize(13);
			((TextView)findView(R.id.title_list_cpu)).setTextSize(14);
			((TextView)findView(R.id.list_cpu_text)).setTextSize(13);
			((TextView)findView(R.id.title_list_memory)).setTextSize(14);
			((TextView)findView(R.id.list_memory_text)).setTextSize(13);
			// This height comes from a dimension resource, so it scales with screen density,
			// unlike the literal pixel values above.
			findView(R.id.main_child_botoom).setLayoutParams(
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							getResources().getDimensionPixelSize(R.dimen.main_botoom)));
			break;
		}
		default:
			break;
		}
	}
	
	public ImageView progressBar,oneHundredImg,tenImg,oneImg;//进度条图片，百位图片，十位图片，个位图片
	public TextView progressHipText;//提示文字
	public LinearLayout progressBtn;//加速按钮
	private Animation progressAnim;//进度条旋转动画
	public SharedPreferences prefs;
	public boolean hasLaunched = false;
	
	TextView opzText,speedText;
	public ScoreView securityCheck,processCheck,cacheCheck,cpuCheck,memoryCheck,
	progressCheck;
	
	/**
	 * Epoch milliseconds of the last run, loaded from the lasttime preference. When it has never
	 * been saved it is 0, so startProgressAnimation always starts a fresh check.
	 */
	private long lastTime = 0;//记录上次加速时间，以判断是否需要加速
	public boolean checking = false;
	/**
	 * Stage read by runTask: 1 optimize, 2 restore memory, 3 bind view, 4 reset view.
	 * startProgressAnimation may restore 3 or 4 from preferences.
	 */
	public int currentState = 1;//当前状态，默认为1
	public int maxValue = 100;
	int step = 20;
	
	/**
	 * Must run first in onCreate. It sets the content view and fills the fields that
	 * setupLayoutByScreen, startProgressAnimation and setListeners all dereference.
	 */
	private void initViews(){
		instance = this;
		View view = View.inflate(this, R.layout.activity_main, null);
		setContentView(view);
		securityCheck = new SecurityCheck(view);
		processCheck = new ProcessCheck(view);
		cacheCheck = new CacheCheck(view);
		cpuCheck = new CpuItemHolder(view);
		memoryCheck = new MemoryScoreView(view);
		progressCheck = new CheckMainHolder(view);
	progressBtn = (LinearLayout)findView(R.id.progress_btn);
	// getPreferences uses a file private to this activity, separate from the named game_exit file
	// read below.
	prefs = MainActivity.this.getPreferences(MODE_PRIVATE);
	lastTime = prefs.getLong("lasttime", 0);
	progressBar = (ImageView)findView(R.id.progress_bar);
	progressHipText = (TextView)findView(R.id.progress_hip_text);
	oneHundredImg = (ImageView)findView(R.id.onehundred_img);
	tenImg = (ImageView)findView(R.id.ten_img);
	oneImg = (ImageView)findView(R.id.one_img);
	opzText = (TextView)findView(R.id.opz_text);
	speedText = (TextView)findView(R.id.speed_text);
	
	// When the game_exit flag is set, the main layout fades in once and the flag is cleared, so
	// the fade does not repeat on the next creation.
	if(getSharedPreferences("game_exit", MODE_PRIVATE).getBoolean("game_exit", false)){
		AnimationHelper.getInstance().startAlphaAnimation(0.2f, 1.0f, 800, findView(R.id.mainlayout)).start();
		getSharedPreferences("game_exit", MODE_PRIVATE).edit().putBoolean("game_exit", false).commit();
	}
	}
	
	/**
	 * Starts the spinning ring, then branches on the time since lastTime. More than 600000 ms (10
	 * minutes) starts a fresh check; otherwise the button pulses and the cached stage is restored.
	 * For example, lastTime 0 always checks, while a run 5 minutes ago takes the idle path.
	 */
	private void startProgressAnimation() {
		progressAnim = AnimationUtils.loadAnimation(this, R.anim.progress);
		progressBar.setDrawingCacheEnabled(true);
		progressBar.startAnimation(progressAnim);
		if(System.currentTimeMillis() - lastTime> 10*60*1000){
		showChecking();
		}else{
			progressBtn.setBackgroundResource(R.drawable.progress_light);
			AnimationSet mAnimationSet = new AnimationSet(true);
			AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			mAlphaAnimation.setDuration(800);
			// With 800 ms fades and 500 reverse repeats, the button keeps pulsing for about 400
			// seconds.
			mAlphaAnimation.setRepeatCount(500);
			mAlphaAnimation.setRepeatMode(Animation.REVERSE);	//循环方式
			mAnimationSet.addAnimation(mAlphaAnimation);	//增加动画处理
			mAnimationSet.startNow();
			progressBtn.startAnimation(mAnimationSet);
			progressHipText.setText(R.string.click_launcher);
			hasLaunched = true;
			// The key is spelled currentstae and must match the key used by whatever code saves
			// it. Only stages 3 and 4 are restored; any other value leaves currentState at 1.
			int cachedState = prefs.getInt("currentstae", 0);
			if(cachedState==3){
				showLightAnimation();
				currentState = 3;
			}else if(cachedState==4){
				currentState = 4;
			}
			scheduleUpdate();
		}
	}
	
	/**
	 * Marks a check as running, shows the ring and posts the first handler tick.
	 */
	private void showChecking(){
		checking = true;
		progressHipText.setText(R.string.check_at);
		progressHipText.setText(R.string.check_ing);
		progressBar.setVisibility(View.VISIBLE);
		scheduleUpdate();
	}
	
	
	/**
	 * Gives the same pulsing effect as the idle branch of startProgressAnimation. Starting it
	 * again replaces the animation already running on the button.
	 */
	private void showLightAnimation(){
		progressBtn.setBackgroundResource(R.drawable.progress_light);
		AnimationSet mAnimationSet = new AnimationSet(true);
		AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		mAlphaAnimation.setDuration(800);
		mAlphaAnimation.setRepeatCount(500);
		mAlphaAnimation.setRepeatMode(Animation.REVERSE);	//循环方式
		mAnimationSet.addAnimation(mAlphaAnimation);	//增加动画处理
		mAnimationSet.startNow();
		progressBtn.startAnimation(mAnimationSet);
	}
	
	private void setListeners(){
		progressBtn.setOnClickListener(new OptimizeClickListener(this));
		findView(R.id.more_btn).setOnClickListener(new MoreButtonListener(this));
		findView(R.id.btn_setting).setOnClickListener(new SettingButtonListener(this));
	}
	
	@SuppressLint("HandlerLeak")
	public final Handler handler = new MainHandler(this);

	private void scheduleUpdate() {
		// Posts message 100 after 1000 ms. Nothing removes earlier messages, so each call adds one
		// more pending message.
		handler.sendEmptyMessageDelayed(100, 1000);
	}
	
	public void runTask(ScoreView item){
		// 根据当前状态执行对应的检测步骤
		if (currentState==1) {
			Logger.log("check OPTIMIZATION_ENVIRONMENT");
			item.optimize();
		} else if (currentState==2) {
			Logger.log("check START_SPEED");
			item.restoreMemory();
		} else if (currentState==3) {
			item.bindView();
		} else if (currentState==4) {
			item.resetView();
		}
	}
	/**
	 * 设置宽高
	 */
	public void setViewSize(View view,int w,int h){
		// Changes the view's existing params, so the view must already have params, as views
		// inflated from the layout do; otherwise this throws NullPointerException.
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = w;
		lp.height = h;
		view.setLayoutParams(lp);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.logIfEnabled("MainActivity", "onCreate");
		// Order matters: first the views and fields, then screen sizing, then the animation that
		// may post handler messages, then the listeners that use those fields.
		initViews();
		setupLayoutByScreen();
		startProgressAnimation();
		setListeners();
		new AutoUpdateReceiver().checkUpdate(this);
		
		// Runs on every creation; startService on a service that is already running only delivers
		// another start request.
		startService(new Intent(this,MainService.class));
	}//end onCreate

	@Override
	protected void onDestroy() {
		DebugLog.logIfEnabled("MainActivity", "onDestroy");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows a confirmation dialog instead of closing. The super call is skipped for this
		// key, so the default back handling does not run here. The negative button only dismisses
		// the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
			dialog.setTitle(R.string.exit_atm);
			dialog.setPositiveButton(getString(R.string.exit_yes), new StopServiceListener(this));
			dialog.setNegativeButton(getString(R.string.exit_no), null);
			dialog.show();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 监听系统对话框关闭广播（如按下Home键）
	 */
	private CloseDialogReceiver closeDialogReceiver;

	@Override
	protected void onPause() {
		DebugLog.logIfEnabled("MainActivity", "onPause");
		// Undoes the registration made in onResume. The two calls must stay paired, because
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		unregisterReceiver(closeDialogReceiver);
		closeDialogReceiver = null;
		resumed = false;
		super.onPause();
	}

	@Override
	protected void onRestart() {
		DebugLog.logIfEnabled("MainActivity", "onRestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Reassigning here keeps getInstance pointing at whichever instance resumed most recently.
		instance =  this;
		resumed = true;
		closeDialogReceiver = new CloseDialogReceiver(this);
		// Listens for the system broadcast sent when system dialogs close, such as after a Home
		// press, only while the activity is resumed.
		registerReceiver(closeDialogReceiver,
				new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        DebugLog.logIfEnabled("MainActivity", "onResume");
		super.onResume();
	}

	@Override
	protected void onStart() {
	    super.onStart();
	}

	@Override
	protected void onStop() {
		DebugLog.logIfEnabled("MainActivity", "onStop");
		super.onStop();
	}

}//end activity
