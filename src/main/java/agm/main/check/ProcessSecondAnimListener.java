/*
 * Second stage of ProcessCheck's counter animation. When anim_anim2 ends, it redraws the three
 * digit images from the current maxValue through the ProcessCheck reached via
 * ProcessFirstAnimListener.
 */
package agm.main.check;

import android.view.animation.Animation;

class ProcessSecondAnimListener implements Animation.AnimationListener {
    final ProcessFirstAnimListener owner;

    ProcessSecondAnimListener(ProcessFirstAnimListener owner) {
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
        owner.owner.updateCounterImages();
    }
}
