/*
 * Spinner listener that hands each chosen position to the float controller as its long-press
 * action, and logs every callback under the SettingActivity tag.
 */
package gamemaster.main.activity;

import agm.main.FloatController;

import android.view.View;
import android.widget.AdapterView;

import pridavio.util.DebugLog;

class LongPressSelectListener implements AdapterView.OnItemSelectedListener {
	final SettingActivity activity;
	private final FloatController floatController;

	LongPressSelectListener(SettingActivity activity, FloatController floatController) {
		this.activity = activity;
		this.floatController = floatController;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
	                           int position, long id) {
		DebugLog.logIfEnabled("SettingActivity",
				"text_longPress,onItemSelected=" + position + ",id=" + id);
		// The position is stored unchanged as the action number, so the spinner's item order has
		// to match the numbering the controller uses.
		floatController.setLongPressAction(position);
	}

	@Override
	public void onNothingSelected(AdapterView <?> parent) {
		// Only logs, so the controller keeps whatever long-press action it had before.
		DebugLog.logIfEnabled("SettingActivity", "text_longPress,nothing selected");
	}
}
