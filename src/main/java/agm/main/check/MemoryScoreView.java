/*
 * Drives the memory row of the check screen and the shared score digits. Construction binds the
 * row's views and loads settings into static fields: the saved default from
 * LowMemoryKiller.readMinFree, three preset strings chosen by total memory, and the game-speed
 * model. bindView takes a stored score and OptimizeUiUpdater one derived from the optimized flag;
 * either is subtracted from MainActivity's maxValue before the three digit images are redrawn.
 * applyOptimize writes the first preset through LowMemoryKiller when root is available and records
 * the optimized flag that OptimizeUiUpdater later reads.
 */
package agm.main.check;

import agm.chips.manager.ShellManager;
import gamemaster.main.activity.MainActivity;
import pridavio.util.system.LowMemoryKiller;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.game.master.R;

public class MemoryScoreView
  extends ScoreView
{
  /**
   * Set by loadSettings from presetsHigh or presetsLow; presetScore1 is the one applyOptimize
   * writes.
   */
  public static String presetScore1;
  public static String presetScore2;
  public static String presetScore3;
  /**
   * Read from preferences in loadSettings, 0 when unset; applyOptimize sets it to 1 in memory
   * without saving it.
   */
  public static int gameSpeedModel;

  /**
   * Each string holds six comma-separated values; indexes 0, 1 and 2 feed presetScore1, 2 and 3.
   */
  public static String[] presetsHigh = { "2048,5000,10000,20480,23040,25600", "1536,2048,4096,10240,20480,38400", "1536,2048,4096,6144,8192,12288" };

  /**
   * Used instead of presetsHigh when total memory is 524288 or less; only the middle entry differs
   * from presetsHigh.
   */
  public static String[] presetsLow = { "2048,5000,10000,20480,23040,25600", "1536,2048,4096,5120,15360,25600", "1536,2048,4096,6144,8192,12288" };
  TextView listMemoryText;
  ImageView listMemoryImg;
  ImageView memoryImg;
  ImageView memoryImgBg;
  public SharedPreferences gameSpeedPrefs;
  /**
   * Holds the value read on the very first run; later runs reload this saved copy rather than
   * reading the current one.
   */
  public static String memoryDefault;

  public MemoryScoreView(View rootView)
  {
    super(rootView);
    bindViews(rootView);
    // loadSettings rewrites static fields shared by all instances, so each new view reloads the
    // presets and the game-speed model.
    loadSettings();
  }

  private void bindViews(View rootView)
  {
    this.listMemoryImg = ((ImageView)findView(R.id.list_memory_img, rootView));
    this.listMemoryText = ((TextView)findView(R.id.list_memory_text, rootView));
    this.memoryImg = ((ImageView)findView(R.id.memory_img, rootView));
    this.memoryImgBg = ((ImageView)findView(R.id.memory_img_bg, rootView));
    this.memoryImg.setOnClickListener(new NotOpenClickListener(this));
  }

  private void loadSettings() {
	gameSpeedPrefs = MainActivity.getInstance().getSharedPreferences("game_speed", 0);
    memoryDefault = this.gameSpeedPrefs.getString("game_speed_default_memory", null);
    // On the first run nothing is stored yet, so the current value is read and committed; it is
    // not refreshed afterwards.
    if( memoryDefault == null) {
    	memoryDefault = LowMemoryKiller.readMinFree();
    	this.gameSpeedPrefs.edit().putString("game_speed_default_memory",memoryDefault).commit();
    }
    
	long memTotal = LowMemoryKiller.readMemTotal();
	
	// 根据RAM总大小判断加载预设的进程调节参数
	if(memTotal > 524288) {
		presetScore1 = MemoryScoreView.presetsHigh[0];
		presetScore2 = MemoryScoreView.presetsHigh[1];
		presetScore3 = MemoryScoreView.presetsHigh[2];
	}else {
		presetScore1 = MemoryScoreView.presetsLow[0];
		presetScore2 = MemoryScoreView.presetsLow[1];
		presetScore3 = MemoryScoreView.presetsLow[2];
	}
	gameSpeedModel = this.gameSpeedPrefs.getInt("game_speed_model", 0);
    
  }

  /**
   * Draws maxValue's three digits. 75 gives 0, 7 and 5 and draws red, since red is used below 80
   * and green from 80; 100 gives 1, 0 and 0.
   */
  final void updateScoreImages()
  {
	  
    int num_ten = MainActivity.getInstance().maxValue / 10 % 10;
    int num_one = MainActivity.getInstance().maxValue % 10;

    if(MainActivity.getInstance().maxValue < 80 ){

      // maxValue / 100 gives the hundreds digit; a maxValue above 999 or below 0 yields digits
      // outside 0 to 9, which map to null drawables.
      MainActivity.getInstance().oneHundredImg.setImageDrawable(this.getRedScoreDrawable(MainActivity.getInstance().maxValue / 100,MainActivity.getInstance()));
      MainActivity.getInstance().tenImg.setImageDrawable(this.getRedScoreDrawable(num_ten,MainActivity.getInstance()));
      MainActivity.getInstance().oneImg.setImageDrawable(this.getRedScoreDrawable(num_one,MainActivity.getInstance()));

    }else{
      MainActivity.getInstance().oneHundredImg.setImageDrawable(this.getGreenScoreDrawable(MainActivity.getInstance().maxValue / 100,MainActivity.getInstance()));
      MainActivity.getInstance().tenImg.setImageDrawable(this.getGreenScoreDrawable(num_ten,MainActivity.getInstance()));
      MainActivity.getInstance().oneImg.setImageDrawable(this.getGreenScoreDrawable(num_one,MainActivity.getInstance()));
    }
  }

  final void updateScoreImagesOptimized()
  {
    int num_ten = MainActivity.getInstance().maxValue / 10 % 10;
    int num_one = MainActivity.getInstance().maxValue % 10;

    // Nothing is redrawn unless MainActivity.checking is true.
    if (MainActivity.getInstance().checking) {
      // Here every value is drawn green and the hundreds digit is forced: 100 shows 1, 0, 0, while
      // 85 shows 0, 8, 5 and 150 would show 0, 5, 0.
      if(MainActivity.getInstance().maxValue == 100){
        MainActivity.getInstance().oneHundredImg.setImageDrawable(this.getGreenScoreDrawable(1,MainActivity.getInstance()));
        MainActivity.getInstance().tenImg.setImageDrawable(this.getGreenScoreDrawable(0,MainActivity.getInstance()));
        MainActivity.getInstance().oneImg.setImageDrawable(this.getGreenScoreDrawable(0,MainActivity.getInstance()));
      }else{
        MainActivity.getInstance().oneHundredImg.setImageDrawable(this.getGreenScoreDrawable(0,MainActivity.getInstance()));
        MainActivity.getInstance().tenImg.setImageDrawable(this.getGreenScoreDrawable(num_ten,MainActivity.getInstance()));
        MainActivity.getInstance().oneImg.setImageDrawable(this.getGreenScoreDrawable(num_one,MainActivity.getInstance()));
      }
    }
  }

  final void applyOptimize()
  {
    gameSpeedModel = 1;
    // The preset is written only when the root check passes, but the optimized flag below is
    // recorded either way, so isOptimized can be true without the preset having been written.
    if(ShellManager.checkRoot(listMemoryImg.getContext())){
    	LowMemoryKiller.setMinFree(presetScore1);
    }
    setOptimized(true);
  }

  public void optimize()
  {
    // The thread only posts OptimizeUiUpdater to the main handler, so the view updates themselves
    // run on the UI thread.
    new Thread(new OptimizeTask(this)).start();
  }

  public void setOptimized(boolean optimize)
  {
    SharedPreferences prefs = MainActivity.getInstance().getSharedPreferences("optimize", 0);
    // commit writes synchronously, so an isOptimized call right after sees the new value.
    prefs.edit().putBoolean("is_optimize", optimize).commit();
  }

  public boolean isOptimized()
  {
    SharedPreferences prefs = MainActivity.getInstance().getSharedPreferences("optimize", 0);
    // Shares the "optimize" file and key with setOptimized; false until something stores true.
    return prefs.getBoolean("is_optimize", false);
  }

  public void restoreMemory()
  {
    new Thread(new CheckFinishRunnable(this)).start();
  }

  public void bindView()
  {
    // A stored score of 0, which is also the default when nothing is saved, counts as a passed
    // check.
    this.score = MainActivity.getInstance().prefs.getInt("CheckMemory", 0);

    String text = MainActivity.getInstance().prefs.getString("list_CheckMemory",  "");

    this.listMemoryText.setText(text);

    if (this.score == 0) {
      this.listMemoryImg.setBackgroundResource(R.drawable.prompt_yes);
      showWithFade(this.memoryImg, R.drawable.memory_blue, this.memoryImgBg, R.drawable.check_green);
    } else {
      showWithFade(this.memoryImg, R.drawable.memory_yellow, this.memoryImgBg, R.drawable.check_yellow);
    }
    // The deduction accumulates on MainActivity's shared maxValue, so calling bindView twice
    // subtracts the score twice; it runs before updateScoreImages so the digits show the reduced
    // value.
    MainActivity.getInstance().maxValue -= this.score;
    updateScoreImages();
    MainActivity.getInstance().currentState = 2;
    MainActivity.getInstance().progressBar.clearAnimation();
  }

  /**
   * Always shows the passed state and, unlike bindView, leaves score and maxValue untouched.
   */
  public void resetView()
  {
    String text = MainActivity.getInstance().prefs.getString("list_CheckMemory", "");

    this.listMemoryText.setText(text);

    this.listMemoryImg.setBackgroundResource(R.drawable.prompt_yes);
    showWithFade(this.memoryImg, R.drawable.memory_blue, this.memoryImgBg, R.drawable.check_green);
    MainActivity.getInstance().progressBar.clearAnimation();
  }
}
