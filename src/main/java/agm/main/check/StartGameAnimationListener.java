/*
 * When the left half finishes sliding, hides both cached halves, opens GameActivity and closes
 * MainActivity.
 */
package agm.main.check;

import gamemaster.main.activity.GameActivity;
import gamemaster.main.activity.MainActivity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import org.game.master.R;

class StartGameAnimationListener
  implements Animation.AnimationListener
{
  final SlideInAnimationListener owner;

  StartGameAnimationListener(SlideInAnimationListener owner)
  {
    this.owner = owner;
  }

  public void onAnimationStart(Animation animation)
  {
  }

  public void onAnimationEnd(Animation animation)
  {
    owner.owner.cacheLeft.setVisibility(View.GONE);
    owner.owner.cacheRight.setVisibility(View.GONE);

    Intent intent = new Intent(MainActivity.getInstance(), GameActivity.class);
    MainActivity.getInstance().startActivity(intent);
    // overridePendingTransition has to follow startActivity directly for the fade and hold
    // animations to apply to this switch.
    MainActivity.getInstance().overridePendingTransition(R.anim.fade, R.anim.hold);
    MainActivity.getInstance().finish();
  }

  public void onAnimationRepeat(Animation animation)
  {
  }
}
