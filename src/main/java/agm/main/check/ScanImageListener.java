/*
 * Last step of the flip ScanAnimListener continues: redraws the three score-digit images from the
 * activity's maxValue using the object reached through animListener.owner.owner.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ScanImageListener implements AnimationListener {

    final ScanAnimListener animListener;

    ScanImageListener(ScanAnimListener animListener) {
        this.animListener = animListener;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // The digits of maxValue. For example, 87 gives hundreds 0, ten 8 and one 7.
        int ten = MainActivity.getInstance().maxValue / 10 % 10;
        int one = MainActivity.getInstance().maxValue % 10;
        // There is no checking test or special case for 100 here; 100 / 100 gives 1 and the other
        // two digits 0 by the same arithmetic.
        MainActivity.getInstance().oneHundredImg.setImageDrawable(
                animListener.owner.owner.getGreenScoreDrawable(MainActivity.getInstance().maxValue / 100, MainActivity.getInstance()));
        MainActivity.getInstance().tenImg.setImageDrawable(
                animListener.owner.owner.getGreenScoreDrawable(ten, MainActivity.getInstance()));
        MainActivity.getInstance().oneImg.setImageDrawable(
                animListener.owner.owner.getGreenScoreDrawable(one, MainActivity.getInstance()));
    }

}
