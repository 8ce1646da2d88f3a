package gamemaster.main.activity;

import agm.chips.ChipItem;
import agm.chips.manager.ChipManager;

import pridavio.util.DebugLog;

class GameAccelerateStopTask implements Runnable {
	final GameActivity activity;

	GameAccelerateStopTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ChipItem accelerate = (ChipItem) ChipManager.getInstance().getChip(4);
		accelerate.stopAccelerate();

		DebugLog.logIfEnabled(GameActivity.tag, "stopAccelerate!");

	}
}
