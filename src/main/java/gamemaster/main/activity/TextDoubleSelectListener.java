package gamemaster.main.activity;

import android.view.View;
import android.widget.AdapterView;

import agm.main.FloatController;
import pridavio.util.DebugLog;

/**
 * The spinner position is stored as the double-tap action, so item order must match the action
 * numbering. Nothing selected is only logged.
 */
class TextDoubleSelectListener implements AdapterView.OnItemSelectedListener {
	private final SettingActivity activity;
	private final FloatController prefs;

	TextDoubleSelectListener(SettingActivity activity, FloatController prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		DebugLog.logIfEnabled("SettingActivity", "text_double,onItemSelected ="
				+ position + ",id=" + id);
		prefs.setDoubleTapAction(position);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		DebugLog.logIfEnabled("SettingActivity", "text_double,nothing selected");

	}
}
