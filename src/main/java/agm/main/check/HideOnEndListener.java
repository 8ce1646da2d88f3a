/*
 * Once the animation it listens to ends, hides the owning CheckMainHolder's progress button and
 * removes it from layout; start and repeat events are ignored.
 */
package agm.main.check;

import android.view.View;
import android.view.animation.Animation;

class HideOnEndListener implements Animation.AnimationListener {
	final CheckMainHolder owner;
	
	HideOnEndListener(CheckMainHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.progressButton.setVisibility(View.GONE);
	}
	
}
