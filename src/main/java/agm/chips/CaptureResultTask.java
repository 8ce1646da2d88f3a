/*
 * Runs on the chip's handler after a capture. A non-blank lastPath counts as success: it shows a
 * toast with the saved path, or else a failure message. It then refreshes the floating view that
 * applyState hid.
 */
package agm.chips;

import android.widget.Toast;

import org.game.master.R;

import agm.main.FloatController;

import pridavio.util.DebugLog;
import pridavio.util.StringUtils;

class CaptureResultTask implements Runnable {
	final ScreenCapChip chip;
	
	CaptureResultTask(ScreenCapChip target) {
		chip = target;
	}

	@Override
	public void run() {
		final boolean succ = !StringUtils.isBlank(ScreenCapChip.lastPath);
		final String tip = succ ? 
				chip.context.getString(R.string.address_picture).replace("%", ScreenCapChip.lastPath) :
				chip.context.getString(R.string.screen_capture_failed);

		DebugLog.logIfEnabled("ExcuteChip", "screen shot suc="+succ+", show float...");
		
		Toast.makeText(chip.context, tip, Toast.LENGTH_SHORT).show();

		FloatController.getInstance(chip.context).refreshCurrentView();
	}
}
