/*
 * Final stage of the memory result animation. When anim_anim2 ends, it walks back through
 * ResultAnimListener, ApplyResultRunnable and CheckFinishRunnable to the MemoryScoreView and calls
 * updateScoreImagesOptimized.
 */
package agm.main.check;

import android.view.animation.Animation;

class ResultFinishListener implements Animation.AnimationListener {
    final ResultAnimListener owner;

    ResultFinishListener(ResultAnimListener owner) {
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
        owner.owner.owner.host.updateScoreImagesOptimized();
    }
}
