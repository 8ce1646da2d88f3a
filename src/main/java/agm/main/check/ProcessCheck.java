/*
 * Drives the running-process check card. optimize counts processes on a background thread through
 * ProcessScanRunnable, which posts ProcessCountRunnable to set the score, deduct it from
 * MainActivity's shared maxValue and animate the counter. restoreMemory kills the listed processes
 * in ProcessLoadRunnable, and ProcessClearRunnable then adds the score back. bindView and
 * resetView restore the card from preferences instead. Each of these paths sends message 102 to
 * the activity's handler.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;
import agm.main.model.ProcessEntry;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.game.master.R;

public class ProcessCheck extends ScoreView {
    ImageView processImg;
    ImageView processImgBg;
    TextView listText;
    ImageView listIcon;
    /**
     * Processes to kill in restoreMemory. ProcessLoadRunnable loads them on first use and reuses
     * them on later calls, so the list is not refreshed.
     */
    List<ProcessEntry> items;

    public ProcessCheck(View v) {
        super(v);
        bindViews(v);
    }

    private void bindViews(View v) {
        processImg = (ImageView) findView(R.id.process_img, v);
        processImgBg = (ImageView) findView(R.id.process_img_bg, v);
        listText = (TextView) findView(R.id.list_process_text, v);
        listIcon = (ImageView) findView(R.id.list_process_img, v);

        processImg.setOnClickListener(new ProcessNotOpenListener(this));
    }

    /**
     * Called after the score has been deducted from maxValue. A positive score plays anim_anim1
     * and then anim_anim2, through ProcessFirstAnimListener and ProcessSecondAnimListener, before
     * the digits are redrawn; a score of 0 redraws them at once.
     */
    final void animateCounter() {
        if (score > 0) {
            Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(), R.anim.anim_anim1);
            MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
            MainActivity.getInstance().tenImg.startAnimation(circleAnim);
            MainActivity.getInstance().oneImg.startAnimation(circleAnim);
            circleAnim.setAnimationListener(new ProcessFirstAnimListener(this));
        } else {
            updateCounterImages();
        }
    }


    /**
     * Draws maxValue's hundreds, tens and unit digits, e.g. 87 gives 0, 8 and 7, and 100 gives
     * 1, 0 and 0.
     */
    final void updateCounterImages() {
        int tens = MainActivity.getInstance().maxValue / 10 % 10;
        int unit = MainActivity.getInstance().maxValue % 10;
        MainActivity.getInstance().oneHundredImg.setImageDrawable(getGreenScoreDrawable(MainActivity.getInstance().maxValue / 100, MainActivity.getInstance()));
        MainActivity.getInstance().tenImg.setImageDrawable(getGreenScoreDrawable(tens, MainActivity.getInstance()));
        MainActivity.getInstance().oneImg.setImageDrawable(getGreenScoreDrawable(unit, MainActivity.getInstance()));
    }

    @Override
    public void optimize() {
        // The count runs off the main thread; view changes come back through the main handler in
        // ProcessCountRunnable.
        new Thread(new ProcessScanRunnable(this)).start();
    }

    @Override
    public void restoreMemory() {
        // Processes are killed on this new thread, and ProcessLoadRunnable posts the card update
        // back to the main thread.
        new Thread(new ProcessLoadRunnable(this)).start();
    }

    @Override
    public void bindView() {
        // Restores the score saved under CheckProcess. A score of 0 draws the green state,
        // anything else yellow, and the saved score is deducted from maxValue as a live count
        // would be.
        score = MainActivity.getInstance().prefs.getInt("CheckProcess", 0);
        String textList = MainActivity.getInstance().prefs.getString("list_CheckProcess", "");
        listText.setText(textList);
        if (score == 0) {
            listIcon.setBackgroundResource(R.drawable.prompt_yes);
            showWithFade(processImg, R.drawable.process_blue, processImgBg, R.drawable.check_green);
        } else {
            showWithFade(processImg, R.drawable.process_yellow, processImgBg, R.drawable.check_yellow);
        }
        MainActivity.getInstance().maxValue = MainActivity.getInstance().maxValue - score;
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(102, 0L);
    }

    @Override
    public void resetView() {
        // Shows the saved text but always draws the clean state, and leaves score and maxValue
        // unchanged.
        String textList = MainActivity.getInstance().prefs.getString("list_CheckProcess", "");
        listText.setText(textList);
        listIcon.setBackgroundResource(R.drawable.prompt_yes);
        showWithFade(processImg, R.drawable.process_blue, processImgBg, R.drawable.check_green);
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(102, 0L);
    }
}
