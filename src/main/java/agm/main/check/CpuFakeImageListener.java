/*
 * Last step of the CpuFakeResultTask digit flip: once anim_anim2 ends it redraws the hundreds,
 * tens and ones images from the activity's maxValue, reaching the holder through
 * listener.task.task.holder, and only while the activity's checking flag is set.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class CpuFakeImageListener implements AnimationListener {

    final CpuFakeAnimListener listener;

    CpuFakeImageListener(CpuFakeAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The digits come from the total as it stands when this animation ends, not when the flip
        // began.
        int ten, one;
        // The tens and ones digits of the total, e.g. 87 gives 8 and 7.
        ten = MainActivity.getInstance().maxValue / 10 % 10;
        one = MainActivity.getInstance().maxValue % 10;
        // When checking is false the images keep whatever drawables they already show.
        if (MainActivity.getInstance().checking) {
            // Exactly 100 is drawn as 1, 0, 0; any other total gets a 0 hundreds digit, so 95 is
            // drawn as 0, 9, 5.
            if (MainActivity.getInstance().maxValue == 100) {
                MainActivity.getInstance().oneHundredImg.setImageDrawable(listener.task.task.holder
                        .getGreenScoreDrawable(1, MainActivity.getInstance()));
                MainActivity.getInstance().tenImg.setImageDrawable(listener.task.task.holder
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
                MainActivity.getInstance().oneImg.setImageDrawable(listener.task.task.holder
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
            } else {
                MainActivity.getInstance().oneHundredImg.setImageDrawable(listener.task.task.holder
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
                MainActivity.getInstance().tenImg.setImageDrawable(listener.task.task.holder
                        .getGreenScoreDrawable(ten, MainActivity.getInstance()));
                MainActivity.getInstance().oneImg.setImageDrawable(listener.task.task.holder
                        .getGreenScoreDrawable(one, MainActivity.getInstance()));
            }
        }
    }

}
