/*
 * Final stage after FirstAnimListener: when anim_anim2 ends, it calls updateScoreImages on the
 * object reached through the owner chain from OptimizeUiUpdater.
 */
package agm.main.check;

import android.view.animation.Animation;

class SecondAnimListener implements Animation.AnimationListener {
    final FirstAnimListener owner;

    SecondAnimListener(FirstAnimListener owner) {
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
        owner.owner.owner.owner.updateScoreImages();
    }
}
