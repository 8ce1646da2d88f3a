/*
 * Updates the memory row on the main thread after an optimize request. The optimized flag picks
 * the images, text and prompt icon, and sets the view's score to 20 when not optimized or 0 when
 * optimized; that score is then deducted from MainActivity's maxValue.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

class OptimizeUiUpdater
  implements Runnable
{
  final OptimizeTask owner;

  OptimizeUiUpdater(OptimizeTask owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    if (!this.owner.owner.isOptimized()) {
      this.owner.owner.showWithFade(this.owner.owner.memoryImg, R.drawable.memory_yellow, this.owner.owner.memoryImgBg, R.drawable.check_yellow);
    }
    else
    {
      this.owner.owner.showWithFade(this.owner.owner.memoryImg, R.drawable.memory_blue, this.owner.owner.memoryImgBg, R.drawable.check_green);
    }

    if (!this.owner.owner.isOptimized()) {
      this.owner.owner.listMemoryText.setText(R.string.notoptimized);
      this.owner.owner.listMemoryImg.setBackgroundResource(R.drawable.prompt_no);
    } else {
      this.owner.owner.listMemoryText.setText(R.string.optimized);
      this.owner.owner.listMemoryImg.setBackgroundResource(R.drawable.prompt_yes);
    }

    if (!this.owner.owner.isOptimized()) {
      this.owner.owner.score = 20;
    }
    else
    {
      this.owner.owner.score = 0;
    }

    MainActivity.getInstance().maxValue -= this.owner.owner.score;
    // With a deduction, the three digits play one shared animation and FirstAnimListener reacts to
    // its end; with none, the digits are redrawn at once.
    if(this.owner.owner.score > 0){
      Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(), R.anim.anim_anim1);
      MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
      MainActivity.getInstance().tenImg.startAnimation(circleAnim);
      MainActivity.getInstance().oneImg.startAnimation(circleAnim);
      circleAnim.setAnimationListener(new FirstAnimListener(this));
    }else{
      this.owner.owner.updateScoreImages();
    }
    // The activity handler gets message 105 after 400 ms whichever branch ran.
    MainActivity.getInstance().handler.sendEmptyMessageDelayed(105, 400L);
  }
}
