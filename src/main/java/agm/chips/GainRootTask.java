/*
 * Runs on the thread started by applyState. It only logs, then posts the shot-screen overlay task
 * to the chip's handler.
 */
package agm.chips;

import pridavio.util.DebugLog;

class GainRootTask implements Runnable {
	final ScreenCapChip chip;
	
	GainRootTask(ScreenCapChip target) {
		chip = target;
	}

	@Override
	public void run() {
		DebugLog.logIfEnabled("ExcuteChip", "ShellManager.gainRoot");
		chip.handler.post(chip.shotScreenTask);
	}
}
