/*
 * When its animation ends, hides the progress controls, snapshots the main layout and splits the
 * snapshot into left and right halves shown in two cache views, then slides those halves apart
 * with two animations. The end of the left slide is handed to StartGameAnimationListener, which
 * moves on to the game screen.
 */
package agm.main.check;

import gamemaster.main.activity.App;
import gamemaster.main.activity.MainActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

class SlideInAnimationListener
  implements Animation.AnimationListener
{
  final CheckMainHolder owner;

  SlideInAnimationListener(CheckMainHolder owner)
  {
    this.owner = owner;
  }

  public void onAnimationStart(Animation animation)
  {
  }

  public void onAnimationEnd(Animation animation)
  {
    WindowManager windowManager = (WindowManager) MainActivity.getInstance().getSystemService(Context.WINDOW_SERVICE);

    MainActivity.getInstance().progressBar.clearAnimation();
    MainActivity.getInstance().progressBar.setVisibility(View.INVISIBLE);

    this.owner.progressButton.setVisibility(View.GONE);

    this.owner.progressBlue.setBackgroundResource(R.drawable.progress_bg_black);

    owner.mainLayout.refreshDrawableState();
    // The drawing cache must be enabled and built before getDrawingCache can return a bitmap; it
    // may still be null, in which case the cache views keep their current backgrounds.
    owner.mainLayout.setDrawingCacheEnabled(true);
    owner.mainLayout.buildDrawingCache();
    Bitmap bmp = owner.mainLayout.getDrawingCache();

    // Split the layout snapshot into two halves, cached across runs
    if (bmp != null) {
      // Halves stored on App from an earlier run are reused as they are, so only the first
      // snapshot is ever cut. For a 481-pixel-wide snapshot each half is 240 wide and the right
      // one starts at x 240, so the last column is dropped.
      if (App.getInstance().defaultIcon != null) {
        this.owner.leftHalf = App.getInstance().defaultIcon;
      } else {
        this.owner.leftHalf = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth() / 2, bmp.getHeight());
        App.getInstance().defaultIcon = this.owner.leftHalf;
      }

      if (App.getInstance().emptyIcon != null) {
        this.owner.rightHalf = App.getInstance().emptyIcon;
      } else {
        this.owner.rightHalf = Bitmap.createBitmap(bmp, bmp.getWidth() / 2, 0, bmp.getWidth() / 2, bmp.getHeight());
        App.getInstance().emptyIcon = this.owner.rightHalf;
      }

      this.owner.cacheLeft.setBackgroundDrawable(new BitmapDrawable(this.owner.leftHalf));
      this.owner.cacheRight.setBackgroundDrawable(new BitmapDrawable(this.owner.rightHalf));
    }

    this.owner.cacheLayout.setVisibility(View.VISIBLE);

    Animation animationLeft = AnimationUtils.loadAnimation(MainActivity.getInstance(), R.anim.translate_left);

    Animation animationRight = AnimationUtils.loadAnimation(MainActivity.getInstance(), R.anim.translate_right);

    // setAnimation only schedules the slides, which start when the now visible views are drawn;
    // only the left animation gets the listener.
    this.owner.cacheLeft.setAnimation(animationLeft);
    this.owner.cacheRight.setAnimation(animationRight);

    animationLeft.setAnimationListener(new StartGameAnimationListener(this));
  }

  public void onAnimationRepeat(Animation animation)
  {
  }
}
