/*
 * Runs on the main thread after ProcessLoadRunnable has killed the processes. It marks the card
 * clean with a count of 0, adds the ProcessCheck score back to maxValue, and animates the counter
 * when that score is positive. Message 102 is sent 200 ms later either way.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

class ProcessClearRunnable implements Runnable {
    final ProcessLoadRunnable owner;

    ProcessClearRunnable(ProcessLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.showWithFade(owner.owner.processImg, R.drawable.process_blue, owner.owner.processImgBg, R.drawable.check_green);
        owner.owner.listText.setText(String.valueOf(0));
        owner.owner.listIcon.setBackgroundResource(R.drawable.prompt_yes);
        MainActivity.getInstance().maxValue = MainActivity.getInstance().maxValue + owner.owner.score;
        // With a zero score, maxValue is unchanged and the digits are not redrawn here.
        if (owner.owner.score > 0) {

            Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(), R.anim.anim_anim1);
            MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
            MainActivity.getInstance().tenImg.startAnimation(circleAnim);
            MainActivity.getInstance().oneImg.startAnimation(circleAnim);
            circleAnim.setAnimationListener(new ClearFirstAnimListener(this));
        }
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(102, 200L);
    }
}
