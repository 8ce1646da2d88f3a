/*
 * First stage of the counter animation after processes are cleared. When anim_anim1 ends on the
 * three digit images, it starts anim_anim2 on them and hands over to ClearSecondAnimListener,
 * which draws the final digits.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

class ClearFirstAnimListener implements Animation.AnimationListener {
    final ProcessClearRunnable owner;

    ClearFirstAnimListener(ProcessClearRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        Animation circleAnim;
        // The same animation object is started on all three views, so they move together and one
        // listener covers them.
        circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(), R.anim.anim_anim2);
        MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
        MainActivity.getInstance().tenImg.startAnimation(circleAnim);
        MainActivity.getInstance().oneImg.startAnimation(circleAnim);
        circleAnim.setAnimationListener(new ClearSecondAnimListener(this));
    }
}
