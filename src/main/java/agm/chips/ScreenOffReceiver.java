/*
 * When the screen turns off, this returns the wheel to normal speed (index 2) if it was changed.
 * It resets the index and updates the wheel's label and timer.
 */
package agm.chips;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pridavio.util.DebugLog;

public class ScreenOffReceiver extends BroadcastReceiver {
	final WheelChip wheel;
	public ScreenOffReceiver(WheelChip target) {
		wheel = target;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.logIfEnabled("SwitchChip", "SceenOffReceiver reset");
		if (wheel.index != 2) {
			wheel.reset();
			wheel.timesText.setText(wheel.formatTimes(wheel.index));
			wheel.applyTimes(wheel.index);
		}
	}
}
