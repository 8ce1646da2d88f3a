package gamemaster.main.activity;

import android.os.Handler;

import agm.chips.ChipItem;
import agm.chips.manager.ChipManager;

/**
 * While the speed wheel (chip 4) is at normal speed, it sets speed 5 and posts
 * accelerateStopRunnable 5000 ms later, which brings the speed back to normal.
 */
class GameAccelerateStartTask implements Runnable {
	private final GameActivity activity;

	GameAccelerateStartTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ChipItem chip = (ChipItem) ChipManager.getInstance().getChip(4);
		if (!chip.isFinished()) {
			chip.poll(5);
			// new Handler() binds to the current thread's Looper, so this must run on a Looper
			// thread.
			Handler handler = new Handler();
			handler.postDelayed(activity.accelerateStopRunnable, 5000);
		}
	}
}
