/*
 * First stage of ProcessCheck's counter animation. When anim_anim1 ends on the hundreds, tens and
 * unit images, it starts anim_anim2 on the same three views and registers
 * ProcessSecondAnimListener, which redraws the digits from maxValue when that stage ends.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

class ProcessFirstAnimListener implements Animation.AnimationListener {
    final ProcessCheck owner;

    ProcessFirstAnimListener(ProcessCheck owner) {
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
        circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(), R.anim.anim_anim2);
        MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
        MainActivity.getInstance().tenImg.startAnimation(circleAnim);
        MainActivity.getInstance().oneImg.startAnimation(circleAnim);
        circleAnim.setAnimationListener(new ProcessSecondAnimListener(this));
    }
}
