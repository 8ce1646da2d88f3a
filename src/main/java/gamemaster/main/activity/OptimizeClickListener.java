/*
 * Handles the main optimize button according to activity.currentState. In state 2 it checks root.
 * On a press while hasLaunched is true, it starts the progress animation and a 4800 ms background
 * sleep whose callback switches that animation to a linear one. It also updates the button, hint
 * and text colours and sends message 100 to the activity handler. While hasLaunched is false,
 * presses only show a wait toast. State 4 starts the fix on the progress check holder; any other
 * state shows a wait-for-check toast.
 */
package gamemaster.main.activity;

import agm.chips.manager.ShellManager;
import agm.main.check.CheckMainHolder;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import org.game.master.R;

import pridavio.util.task.AsyncTaskUtils;

class OptimizeClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;

	OptimizeClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentState == 2) {
			ShellManager.checkRoot(activity);
			if (activity.hasLaunched) {
				final Animation animation = AnimationUtils.loadAnimation(
						activity, R.anim.acce_progress);
				AsyncTaskUtils.runAsync(new SleepTask(this),
						new OptimizeAnimationCallback(this, animation));

				activity.progressBar.startAnimation(animation);
				activity.progressBtn.clearAnimation();
				activity.progressBtn
						.setBackgroundResource(R.drawable.progress_btn_selector);
				activity.progressHipText.setText(R.string.optimized_ing);

				ColorStateList opzColor = activity.getResources()
						.getColorStateList(R.color.main_font_grey);
				activity.opzText.setTextColor(opzColor);
				ColorStateList speedColor = activity.getResources()
						.getColorStateList(android.R.color.white);
				activity.speedText.setTextColor(speedColor);
				// Code 100 is the one MainHandler maps to the security check.
				activity.handler.sendEmptyMessage(100);
				// This is cleared after the work starts, so a second tap in state 2 reaches the
				// wait toast instead of starting the sequence again.
				activity.hasLaunched = false;
			} else {
				Toast toast = Toast.makeText(activity, R.string.wait_tip,
						Toast.LENGTH_SHORT);
				toast.show();
			}
		} else if (activity.currentState == 4) {
			((CheckMainHolder) activity.progressCheck).startFix();
		} else {
			Toast toast = Toast.makeText(activity, R.string.wait_check_tip,
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
