package gamemaster.main.activity;

import agm.main.FloatController;

import android.view.View;
import android.widget.AdapterView;

import pridavio.util.DebugLog;

class SettingSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final SettingActivity activity;
	private final FloatController option;

	SettingSpinnerSelectListener(SettingActivity activity, FloatController option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
	                           int position, long id) {
		DebugLog.logIfEnabled("SettingActivity",
				"text_longPress,onItemSelected=" + position + ",id=" + id);
		option.setLongPressAction(position);
	}

	@Override
	public void onNothingSelected(AdapterView <?> parent) {
		DebugLog.logIfEnabled("SettingActivity", "text_longPress,nothing selected");
	}
}
