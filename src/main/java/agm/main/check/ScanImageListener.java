package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Final stage of the digit animation. It redraws the score digits in green once the second
 * animation ends.
 */
class ScanImageListener implements AnimationListener {

    final ScanAnimListener animListener;

    ScanImageListener(ScanAnimListener animListener) {
        this.animListener = animListener;
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {

        // Expects a two-digit maxValue. For example, 87 gives ten 8 and one 7. A one-digit value
        // makes substring(1) empty, so parseInt throws.
        String maxValueText = String.valueOf(MainActivity.getInstance().maxValue);
        int ten = Integer.parseInt(maxValueText.substring(0, 1));
        int one = Integer.parseInt(maxValueText.substring(1));
        // The hundreds digit is always drawn as 0 here.
        MainActivity.getInstance().oneHundredImg.setImageDrawable(
                animListener.owner.owner.getGreenScoreDrawable(0, MainActivity.getInstance()));
        MainActivity.getInstance().tenImg.setImageDrawable(
                animListener.owner.owner.getGreenScoreDrawable(ten, MainActivity.getInstance()));
        MainActivity.getInstance().oneImg.setImageDrawable(
                animListener.owner.owner.getGreenScoreDrawable(one, MainActivity.getInstance()));
    }

}
