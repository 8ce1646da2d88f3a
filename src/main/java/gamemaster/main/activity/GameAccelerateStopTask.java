/*
 * Runnable for GameActivity that takes the chip ChipManager returns for 4, casts it to ChipItem,
 * stops its acceleration and logs under GameActivity.tag when debug logging is on.
 */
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
		ChipItem chip = (ChipItem) ChipManager.getInstance().getChip(4);
		chip.stopAccelerate();

		DebugLog.logIfEnabled(GameActivity.tag, "stopAccelerate!");

	}
}
