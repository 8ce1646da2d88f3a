package gamemaster.main.activity;

import android.os.Handler;

import agm.chips.ChipItem;
import agm.chips.manager.ChipManager;

/**
 * While chip 4 is unfinished, it polls with 5 and reposts loadRunnable after 5000 ms. It stops
 * once the chip finishes.
 */
class DelayedPollTask implements Runnable {
	private final GameActivity activity;

	DelayedPollTask(GameActivity activity) {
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
			handler.postDelayed(activity.loadRunnable, 5000);
		}
	}
}
