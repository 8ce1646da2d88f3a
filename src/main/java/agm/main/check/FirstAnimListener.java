/*
 * First stage of a counter animation for the OptimizeUiUpdater it was created with. When
 * anim_anim1 ends on the three digit images, it starts anim_anim2 on them. SecondAnimListener then
 * calls updateScoreImages through the owner chain.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

class FirstAnimListener implements Animation.AnimationListener {
    final OptimizeUiUpdater owner;

    FirstAnimListener(OptimizeUiUpdater owner) {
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
        Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(), R.anim.anim_anim2);
        MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
        MainActivity.getInstance().tenImg.startAnimation(circleAnim);
        MainActivity.getInstance().oneImg.startAnimation(circleAnim);
        circleAnim.setAnimationListener(new SecondAnimListener(this));
    }
}
