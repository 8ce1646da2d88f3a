/*
 * Lets the user pick games to add. The list loads in the background while the progress bar shows.
 * Item taps go to GameAddItemToggleListener, and the add and back buttons go to their own
 * listeners. Selections live in the static selectedGames map, which is emptied whenever the
 * activity stops, so they never carry over to the next visit.
 */
package gamemaster.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.game.master.R;

import agm.main.adapter.AddGameAdapter;
import pridavio.util.task.AsyncTaskUtils;

/**
 * 
 * 添加游戏
 *
 */
public class GameAddActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and outlives the activity until onStop clears it.
     */
    public static Map selectedGames = new HashMap();

    AddGameAdapter adapter;
    ListView listView;
    public ProgressBar progressBar;
    private TextView addButton;
    private static GameAddActivity instance;

    private void loadGames() {
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar is made visible before the task is queued.
        AsyncTaskUtils.runAsync(new GameAddListLoader(this), new GameAddListCallback(this));
    }

    private void bindListeners(){
        listView.setOnItemClickListener(new  GameAddItemToggleListener(this));
        addButton.setOnClickListener(new GameAddCloseClickListener(this));
        findView(R.id.title_left_img).setOnClickListener(new GameAddDismissClickListener(this));
    }

    private void initViews(){
    	instance = this;
    	setContentView(R.layout.activity_addgame);

    	listView = (ListView) findView(R.id.addgame_list);
    	addButton = (TextView) findView(R.id.btn_add_game);

    	adapter = new AddGameAdapter(this);

    	progressBar = (ProgressBar) findView(R.id.game_progressbar);
    	findView(R.id.title_right_img).setVisibility(View.GONE);
    	((TextView)findView(R.id.title_text)).setText(R.string.select_game);
    }
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The order matters: bindListeners sets listeners on views that initViews finds, and
		// loadGames shows progressBar, which initViews assigns.
		initViews();
		bindListeners();
		loadGames();
	}

	 @Override
	    public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
	        boolean lConsumed = true;
	        switch (pKeyCode) {
	        case KeyEvent.KEYCODE_BACK:
	            // Back closes the screen on key release with the fade and hold transition, and the
	            // event is reported as consumed.
	            finish();
	            overridePendingTransition(R.anim.fade, R.anim.hold);
	            break;
	        default:
	            lConsumed = super.onKeyUp(pKeyCode, pEvent);
	        }
	        return lConsumed;
	    }

	@Override
	protected void onStop() {
		// Clearing on every stop means selections are lost even if the user only leaves the screen
		// briefly.
		selectedGames.clear();
	    super.onStop();
	}
}
