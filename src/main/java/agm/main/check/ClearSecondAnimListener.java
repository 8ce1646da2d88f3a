/*
 * Last stage of the process-clear animation chain. When anim_anim2 ends, it draws maxValue into
 * the three digit images, but only while MainActivity's checking flag is set. The chain
 * owner.owner.owner.owner walks back through ClearFirstAnimListener, ProcessClearRunnable and
 * ProcessLoadRunnable to the ProcessCheck that supplies getGreenScoreDrawable.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;

class ClearSecondAnimListener implements Animation.AnimationListener {
    final ClearFirstAnimListener owner;

    ClearSecondAnimListener(ClearFirstAnimListener owner) {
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
        // The tens and unit digits of maxValue, e.g. 95 gives 9 and 5.
        int tens = MainActivity.getInstance().maxValue / 10 % 10;
        int unit = MainActivity.getInstance().maxValue % 10;
        if (MainActivity.getInstance().checking) {
            // 100 needs a 1 in the hundreds place; every other value is drawn with 0 there.
            if (MainActivity.getInstance().maxValue == 100) {
                MainActivity.getInstance().oneHundredImg.setImageDrawable(owner.owner.owner.owner.getGreenScoreDrawable(1, MainActivity.getInstance()));
                MainActivity.getInstance().tenImg.setImageDrawable(owner.owner.owner.owner.getGreenScoreDrawable(0, MainActivity.getInstance()));
                MainActivity.getInstance().oneImg.setImageDrawable(owner.owner.owner.owner.getGreenScoreDrawable(0, MainActivity.getInstance()));
            } else {
                MainActivity.getInstance().oneHundredImg.setImageDrawable(owner.owner.owner.owner.getGreenScoreDrawable(0, MainActivity.getInstance()));
                MainActivity.getInstance().tenImg.setImageDrawable(owner.owner.owner.owner.getGreenScoreDrawable(tens, MainActivity.getInstance()));
                MainActivity.getInstance().oneImg.setImageDrawable(owner.owner.owner.owner.getGreenScoreDrawable(unit, MainActivity.getInstance()));
            }
        }
    }
}
