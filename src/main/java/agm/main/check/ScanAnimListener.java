/*
 * Second step of a digit flip on the three score images: when the animation it listens to ends
 * they start anim_anim2 together, and ScanImageListener, holding this listener and so its owner,
 * redraws the digits when that ends.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import org.game.master.R;

class ScanAnimListener implements AnimationListener {

    final CacheSizeRunnable owner;

    ScanAnimListener(CacheSizeRunnable owner) {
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

        Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(),
                R.anim.anim_anim2);
        // 启动动画
        MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
        MainActivity.getInstance().tenImg.startAnimation(circleAnim);
        MainActivity.getInstance().oneImg.startAnimation(circleAnim);
        // One Animation instance is shared by the three images, so a single listener is enough.
        circleAnim.setAnimationListener(new ScanImageListener(this));
    }

}
