/*
 * Passes the chosen spinner position straight to FloatController.setDoubleTapAction, so position 0
 * selects the first listed action. Both callbacks write a DebugLog line.
 */
package gamemaster.main.activity;

import android.view.View;
import android.widget.AdapterView;

import agm.main.FloatController;
import pridavio.util.DebugLog;

class DoubleTapSelectListener implements AdapterView.OnItemSelectedListener {
	private final SettingActivity activity;
	private final FloatController floatController;

	DoubleTapSelectListener(SettingActivity activity, FloatController floatController) {
		this.activity = activity;
		this.floatController = floatController;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		DebugLog.logIfEnabled("SettingActivity", "text_double,onItemSelected ="
				+ position + ",id=" + id);
		floatController.setDoubleTapAction(position);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Clearing the selection leaves the double-tap action as it was; only a log line is
		// written.
		DebugLog.logIfEnabled("SettingActivity", "text_double,nothing selected");

	}
}
