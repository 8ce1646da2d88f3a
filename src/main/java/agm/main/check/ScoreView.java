/*
 * Base for the check-screen rows. Subclasses bind their views, show a result and keep a score,
 * while the base supplies view lookup, a fade between a row's foreground and background images,
 * and the mapping from a digit to its red or green score drawable.
 */
package agm.main.check;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import org.game.master.R;

public abstract class ScoreView {
	/**
	 * Set by subclasses and deducted from MainActivity's maxValue by MemoryScoreView.bindView and
	 * by OptimizeUiUpdater.
	 */
	public int score;

    /**
     * The root view is ignored here; subclasses look their views up themselves through findView.
     */
    public ScoreView(View rootView){};
    
    public abstract void resetView();
	
	public abstract void restoreMemory();

	public abstract void optimize();

	public abstract void bindView();
	
	protected View findView(int id, View rootView) {
		return rootView.findViewById(id);
	}

	 /**
	  * The foreground gets resBg at once, while the background view is shown with resBgTwo and
	  * faded from opaque to transparent over 300 ms; fill-after keeps it transparent when the fade
	  * ends.
	  */
	 protected void showWithFade(final ImageView imageView, final int resBg, final ImageView imageViewBg, final int resBgTwo)
	   {
	    imageView.setBackgroundResource(resBg);
	    AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
	    anim.setFillAfter(true);
	    anim.setDuration(300);
	    imageViewBg.setVisibility(View.VISIBLE);
	    imageViewBg.setBackgroundResource(resBgTwo);
	    imageViewBg.startAnimation(anim);
	   }
	  
	  /**
	   * Digits 0 to 9 map to the matching red drawable; any other value, such as 10 or -1, returns
	   * null.
	   */
	  public  Drawable getRedScoreDrawable(int num,Activity ac){
	    Drawable drawable = null;
	    switch(num){
	    case 0:
	      drawable = ac.getResources().getDrawable(R.drawable.score_red_0);
	      break;
	    case 1:
	      drawable = ac.getResources().getDrawable(R.drawable.score_red_1);
	      break;
	    case 2:
	      drawable = ac.getResources().getDrawable(R.drawable.score_red_2);
	      break;
	    case 3:
	      drawable = ac.getResources().getDrawable(R.drawable.score_red_3);
	      break;
	    case 4:
	      drawable = ac.getResources().getDrawable(R.drawable.score_red_4);
	      break;
	    case 5:
	      drawable = ac.getResources().getDrawable(R.drawable.score_red_5);
	      break;
	    case 6:
	      drawable = ac.getResources().getDrawable(R.drawable.score_red_6);
	      break;
	    case 7:
	      drawable = ac.getResources().getDrawable(R.drawable.score_red_7);
	      break;
	    case 8:
	      drawable = ac.getResources().getDrawable(R.drawable.score_red_8);
	      break;
	    case 9:
	      drawable = ac.getResources().getDrawable(R.drawable.score_red_9);
	      break;
	    }
	    return drawable;
	  }
	  
	  /**
	   * Same mapping in green, with the same null result outside 0 to 9.
	   */
	  public  Drawable getGreenScoreDrawable(int num,Activity ac){
	    Drawable drawable = null;
	    switch(num){
	    case 0:
	      drawable = ac.getResources().getDrawable(R.drawable.score_green_0);
	      break;
	    case 1:
	      drawable = ac.getResources().getDrawable(R.drawable.score_green_1);
	      break;
	    case 2:
	      drawable = ac.getResources().getDrawable(R.drawable.score_green_2);
	      break;
	    case 3:
	      drawable = ac.getResources().getDrawable(R.drawable.score_green_3);
	      break;
	    case 4:
	      drawable = ac.getResources().getDrawable(R.drawable.score_green_4);
	      break;
	    case 5:
	      drawable = ac.getResources().getDrawable(R.drawable.score_green_5);
	      break;
	    case 6:
	      drawable = ac.getResources().getDrawable(R.drawable.score_green_6);
	      break;
	    case 7:
	      drawable = ac.getResources().getDrawable(R.drawable.score_green_7);
	      break;
	    case 8:
	      drawable = ac.getResources().getDrawable(R.drawable.score_green_8);
	      break;
	    case 9:
	      drawable = ac.getResources().getDrawable(R.drawable.score_green_9);
	      break;
	    }
	    return drawable;
	  }
}
