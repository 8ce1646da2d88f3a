/*
 * Runs when SleepTask's 4800 ms wait ends and restarts the progress bar animation with a linear
 * interpolator, so it turns at a constant rate.
 */
package gamemaster.main.activity;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import pridavio.util.task.ResultCallback;

class OptimizeAnimationCallback implements ResultCallback<Void> {
	private final OptimizeClickListener owner;
	private final Animation animation;

	OptimizeAnimationCallback(OptimizeClickListener owner, Animation animation) {
		this.owner = owner;
		this.animation = animation;
	}

	@Override
	public void onResult(Void result) {
		// Clearing first stops the running animation, so the restart begins from its start.
		owner.activity.progressBar.clearAnimation();
		animation.setInterpolator(new LinearInterpolator());
		owner.activity.progressBar.startAnimation(animation);
	}
}
