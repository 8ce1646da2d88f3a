/*
 * Second step of the digit flip that CpuFakeResultTask starts: when the first animation ends, the
 * three score-digit images start anim_anim2 together and CpuFakeImageListener redraws the digits
 * when that ends.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import org.game.master.R;

class CpuFakeAnimListener implements AnimationListener {

    final CpuFakeResultTask task;

    CpuFakeAnimListener(CpuFakeResultTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(),
                R.anim.anim_anim2);
        // 启动动画
        MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
        MainActivity.getInstance().tenImg.startAnimation(circleAnim);
        MainActivity.getInstance().oneImg.startAnimation(circleAnim);
        // One Animation instance drives all three images, so this single listener covers them; it
        // is attached in the same main-thread callback that starts them.
        circleAnim.setAnimationListener(new CpuFakeImageListener(this));
    }

}
