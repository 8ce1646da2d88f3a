/*
 * Last step of the digit flip ScanResultTask starts: once anim_anim2 ends it redraws the hundreds,
 * tens and ones images from the activity's maxValue, using the scanner reached through
 * animListener.resultTask.finishTask.scanner, and only while the activity's checking flag is set.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ResultImageListener implements AnimationListener {

    final ScanResultAnimListener animListener;

    ResultImageListener(ScanResultAnimListener animListener) {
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
        // The digits are read when this second animation ends, so any change to maxValue during
        // the flip is shown.
        int ten, one;
        // The tens and ones digits of the total, e.g. 87 gives 8 and 7.
        ten = MainActivity.getInstance().maxValue / 10 % 10;
        one = MainActivity.getInstance().maxValue % 10;
        // With checking false nothing is redrawn and the images keep their drawables.
        if (MainActivity.getInstance().checking) {
            // Only exactly 100 gets a 1 in the hundreds place; 95 is drawn as 0, 9, 5.
            if (MainActivity.getInstance().maxValue == 100) {
                MainActivity.getInstance().oneHundredImg.setImageDrawable(animListener.resultTask
                        .finishTask.scanner.getGreenScoreDrawable(1, MainActivity.getInstance()));
                MainActivity.getInstance().tenImg.setImageDrawable(animListener.resultTask.finishTask.scanner
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
                MainActivity.getInstance().oneImg.setImageDrawable(animListener.resultTask.finishTask.scanner
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
            } else {
                MainActivity.getInstance().oneHundredImg.setImageDrawable(animListener.resultTask.finishTask.scanner
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
                MainActivity.getInstance().tenImg.setImageDrawable(animListener.resultTask.finishTask.scanner
                        .getGreenScoreDrawable(ten, MainActivity.getInstance()));
                MainActivity.getInstance().oneImg.setImageDrawable(animListener.resultTask.finishTask.scanner
                        .getGreenScoreDrawable(one, MainActivity.getInstance()));
            }
        }

    }

}
