/*
 * Runs on the main handler after CheckFinishRunnable has called applyOptimize, and shows the
 * memory check as optimized. It adds the host's score back into MainActivity's shared maxValue,
 * redraws or animates the digit counter, and sends message 105 to the activity's handler after 500
 * ms.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

class ApplyResultRunnable implements Runnable {
    final CheckFinishRunnable owner;

    ApplyResultRunnable(CheckFinishRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.showWithFade(owner.host.memoryImg, R.drawable.memory_blue, owner.host.memoryImgBg, R.drawable.check_green);
        owner.host.listMemoryText.setText(R.string.optimized);
        owner.host.listMemoryImg.setBackgroundResource(R.drawable.prompt_yes);

        MainActivity.getInstance().maxValue = MainActivity.getInstance().maxValue + owner.host.score;
        // A zero score means nothing was deducted. There is no count-up to animate, so the digits
        // are drawn at once; a positive score goes through ResultAnimListener and then
        // ResultFinishListener.
        if (owner.host.score > 0) {

            Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(), R.anim.anim_anim1);
            MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
            MainActivity.getInstance().tenImg.startAnimation(circleAnim);
            MainActivity.getInstance().oneImg.startAnimation(circleAnim);
            circleAnim.setAnimationListener(new ResultAnimListener(this));
        } else {
            owner.host.updateScoreImagesOptimized();
        }

        MainActivity.getInstance().handler.sendEmptyMessageDelayed(105, 500L);
    }
}
