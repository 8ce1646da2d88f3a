/*
 * Shows the user's games, with up to four in the top slots and the rest handled by a grid adapter.
 * Both are reloaded off the UI thread every time the screen resumes. Launching a game whitelists
 * its package with the floating controller and counts the launch. On rooted devices it also posts
 * the acceleration start task five seconds later. Clicks on the title bar, grid, empty layout and
 * recommend bar go to listener classes that receive this activity. initViews must find the views
 * before bindListeners or loadGames touch them.
 */
package gamemaster.main.activity;

import agm.chips.manager.ShellManager;
import agm.main.FloatController;
import agm.main.adapter.GameItemAdapter;
import agm.main.model.AppSummary;
import agm.main.service.GameInfoDao;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.game.master.R;

import pridavio.util.DebugLog;
import pridavio.util.bitmap.BitmapUtils;
import pridavio.util.task.AsyncTaskUtils;

public class GameActivity extends BaseActivity {

    GameItemAdapter adapter;
    GridView gridView;
    ScrollView scrollView;
    List<AppSummary> games;

    private View oneLayout;
    private View twoLayout;
    private View threeLayout;
    private View fourLayout;
    private ImageView imageOne;
    private ImageView imageTwo;
    private ImageView imageThree;
    private ImageView imageFour;
    private TextView nameOne;
    private TextView launchOne;
    private TextView nameTwo;
    private TextView launchTwo;
    private TextView nameThree;
    private TextView launchThree;
    private TextView nameFour;
    private TextView launchFour;

    View emptyLayout;
    View emptyView;
    View progressLayout;
    View recommendLayout;

    /**
     * Posted with a 5000 ms delay after a successful launch, and only when the root check passes.
     */
    private Runnable accelerateStartRunnable = new GameAccelerateStartTask(this);

    private ImageView rightImage;

    Runnable accelerateStopRunnable = new GameAccelerateStopTask(this);

    /**
     * 开始游戏
     */
    void launchGame(AppSummary pApp) {
        String lTargetPackage = pApp.packageName;
        Intent lIntent;
        DebugLog.logIfEnabled(tag, "launcherGame, PACK=" + lTargetPackage);
        // The package is whitelisted before the launch intent is looked up, so it is added even
        // when no intent exists and the error toast is shown.
        FloatController floatController = FloatController.getInstance(null);
        floatController.addWhitelist(lTargetPackage);
        // getLaunchIntentForPackage returns null for a package without a launcher activity, which
        // leads to the error toast below.
        lIntent = getPackageManager().getLaunchIntentForPackage(lTargetPackage);
        if (null != lIntent) {
            startActivity(lIntent);
            // The count is incremented only after startActivity has been called, so a package with
            // no launch intent is not counted.
            GameInfoDao.getInstance(this).incrementLaunchCount(lTargetPackage);
            if(ShellManager.checkRoot(this)){
            	// The Handler is bound to the calling thread's looper, so the start task runs on
            	// that thread after five seconds.
            	Handler lHandler = new Handler();
            	lHandler.postDelayed(accelerateStartRunnable, 5000L);  
            }
        } else {
            Toast.makeText(this, R.string.launcher_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void bindGame(AppSummary pGame, TextView pName, TextView pLaunch, ImageView pIcon) {
        pName.setText(pGame.label);
        // The launch label is built around the count with text written in the code, not a string
        // resource.
        pLaunch.setText("启动"+pGame.launchCount+"次");
        // The decoded icon is set as the slot's background, not as its image source.
        pIcon.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.decodeBitmap(pGame.icon)));
    }

    private void bindClick(View pView, int pPosition){
    	// Only the slot index is captured here, not the game itself.
    	pView.setOnClickListener(new GameItemClickListener(this, pPosition));
    }

    /**
     * Fills the four top slots from the front of pGames. An empty list hides every slot with GONE.
     * One or three games leave the unused slots INVISIBLE, keeping their space, while two games
     * collapse slots three and four with GONE. With more than three, all four slots are shown and
     * only the first four games are bound; for example, 6 games show games 0 to 3.
     */
    void showGames(List pGames) {
        int lSize = pGames.size();
        switch (lSize) {
        case 0:
            oneLayout.setVisibility(View.GONE);
            twoLayout.setVisibility(View.GONE);
            threeLayout.setVisibility(View.GONE);
            fourLayout.setVisibility(View.GONE);
            break;
        case 1:
            oneLayout.setVisibility(View.VISIBLE);
            twoLayout.setVisibility(View.INVISIBLE);
            threeLayout.setVisibility(View.INVISIBLE);
            fourLayout.setVisibility(View.INVISIBLE);

            bindGame((AppSummary) pGames.get(0), nameOne, launchOne, imageOne);
            break;
        case 2:
            oneLayout.setVisibility(View.VISIBLE);
            twoLayout.setVisibility(View.VISIBLE);
            threeLayout.setVisibility(View.GONE);
            fourLayout.setVisibility(View.GONE);

            bindGame((AppSummary) pGames.get(0), nameOne, launchOne, imageOne);
            bindGame((AppSummary) pGames.get(1), nameTwo, launchTwo, imageTwo);

            break;
        case 3:
            oneLayout.setVisibility(View.VISIBLE);
            twoLayout.setVisibility(View.VISIBLE);
            threeLayout.setVisibility(View.VISIBLE);
            fourLayout.setVisibility(View.INVISIBLE);

            bindGame((AppSummary) pGames.get(0), nameOne, launchOne, imageOne);
            bindGame((AppSummary) pGames.get(1), nameTwo, launchTwo, imageTwo);
            bindGame((AppSummary) pGames.get(2), nameThree, launchThree, imageThree);

            break;
        default:
            break;
        }
        // Sizes above three fall through the switch's default branch and are handled here instead.
        if(lSize > 3 ){
            oneLayout.setVisibility(View.VISIBLE);
            twoLayout.setVisibility(View.VISIBLE);
            threeLayout.setVisibility(View.VISIBLE);
            fourLayout.setVisibility(View.VISIBLE);

            bindGame((AppSummary) pGames.get(0), nameOne, launchOne, imageOne);
            bindGame((AppSummary) pGames.get(1), nameTwo, launchTwo, imageTwo);
            bindGame((AppSummary) pGames.get(2), nameThree, launchThree, imageThree);
            bindGame((AppSummary) pGames.get(3), nameFour, launchFour, imageFour);
        }

        // Listeners are attached to all four slots whatever the list size, including slots that
        // were hidden above.
        bindClick(oneLayout, 0);
        bindClick(twoLayout, 1);
        bindClick(threeLayout, 2);
        bindClick(fourLayout, 3);
    }

    private void initViews() {
        // setContentView comes first because every lookup below reads from this layout.
        setContentView(R.layout.activity_game);

        gridView = (GridView) findView(R.id.game_gridview);
        adapter = new GameItemAdapter(this);

        rightImage = (ImageView) findView(R.id.title_right_img);
        oneLayout =  findView(R.id.game_max_one_layout);
        imageOne = (ImageView) findView(R.id.game_max_img_one);
        nameOne = (TextView) findView(R.id.game_max_appname_one);
        launchOne = (TextView) findView(R.id.game_max_launcher_one);
        twoLayout = findView(R.id.game_max_two_layout);
        imageTwo = (ImageView) findView(R.id.game_max_img_two);
        nameTwo = (TextView) findView(R.id.game_max_appname_two);
        launchTwo = (TextView) findView(R.id.game_max_launcher_two);
        threeLayout = findView(R.id.game_max_three_layout);
        imageThree = (ImageView) findView(R.id.game_max_img_three);
        nameThree = (TextView) findView(R.id.game_max_appname_three);
        launchThree = (TextView) findView(R.id.game_max_launcher_three);
        fourLayout = findView(R.id.game_max_four_layout);
        imageFour = (ImageView) findView(R.id.game_max_img_four);
        nameFour = (TextView) findView(R.id.game_max_appname_four);
        launchFour = (TextView) findView(R.id.game_max_launcher_four);
        scrollView = (ScrollView) findView(R.id.game_scroll);
        emptyLayout = findView(R.id.empty_layout);
        emptyView = findView(R.id.empty_view);
        progressLayout = findView(R.id.progressLayout);
        recommendLayout = findView(R.id.game_recommend_layout);

        findView(R.id.title_tip).setVisibility(View.VISIBLE);
    }

    /**
     * The scroll view stays hidden and the progress shows until the list callback runs. The
     * recommend bar task runs on its own thread alongside.
     */
    private void loadGames() {
        progressLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        AsyncTaskUtils.runAsync(new GameListLoader(this), new GameListCallback(this));

        Thread lThread = new Thread(new RecommendBarShowTask(this));
        lThread.start();
    }

    private void bindListeners() {
        rightImage.setOnClickListener(new GameTitleAddClickListener(this));
        gridView.setOnItemClickListener(new GameItemSelectListener(this));
        findView(R.id.title_left_img).setOnClickListener(new GameTitleBackClickListener(this));
        emptyLayout.setOnClickListener(new GameEmptyAddClickListener(this));
        recommendLayout.setOnClickListener(new RecommendBarClickListener(this));
    }

    final void openAdd() {
        startActivity(new Intent(this, GameAddActivity.class));
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    final void backToMain() {
    	startActivity(new Intent(this, MainActivity.class));
    	overridePendingTransition(R.anim.fade, R.anim.hold);
        // The flag is written with commit(), which writes synchronously, before finish() ends this
        // activity.
        SharedPreferences lPrefs = getSharedPreferences("game_exit", MODE_PRIVATE);
        lPrefs.edit().putBoolean("game_exit", true).commit();
        finish();
    }

    protected void openRecommend() {
        startActivity(new Intent(this, GameRecommendActivity.class));
    }

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// initViews must run before bindListeners, which sets listeners on the views that
		// initViews finds.
		initViews();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Back opens the main screen and finishes this activity but is reported as not consumed;
		// other keys are left to the superclass.
		boolean lConsumed = true;
		switch (pKeyCode) {
		case KeyEvent.KEYCODE_BACK:
		    backToMain();
		    lConsumed = false;
		    break;
		default:
		    lConsumed = super.onKeyDown(pKeyCode, pEvent);
		}
		return lConsumed;
	}

	@Override
	protected void onResume() {
		// Reloading in onResume refreshes the slots and grid each time the activity returns to the
		// front, for example after the add screen closes.
		loadGames();
		super.onResume();
	}
}
