/*
 * Last step of the CpuResultTask digit flip: redraws the three score-digit images from the
 * activity's maxValue, reaching the holder through listener.resultTask.task.holder.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class CpuResultImageListener implements AnimationListener {

    final CpuResultAnimListener listener;

    CpuResultImageListener(CpuResultAnimListener listener) {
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
        int ten, one;
        // Draws the total's hundreds, tens and ones digits. For example, 87 gives 0, 8 and 7.
        ten = MainActivity.getInstance().maxValue / 10 % 10;
        one = MainActivity.getInstance().maxValue % 10;
        // The hundreds digit is maxValue / 100 with no special case and no checking test, so 100
        // comes out as 1, 0, 0 by the same arithmetic as any other total.
        MainActivity.getInstance().oneHundredImg.setImageDrawable(listener.resultTask.task.holder
                .getGreenScoreDrawable(MainActivity.getInstance().maxValue / 100, MainActivity.getInstance()));
        MainActivity.getInstance().tenImg.setImageDrawable(listener.resultTask.task.holder
                .getGreenScoreDrawable(ten, MainActivity.getInstance()));
        MainActivity.getInstance().oneImg.setImageDrawable(listener.resultTask.task.holder
                .getGreenScoreDrawable(one, MainActivity.getInstance()));
    }

}
