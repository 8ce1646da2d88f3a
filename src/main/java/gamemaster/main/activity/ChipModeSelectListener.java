package gamemaster.main.activity;

import android.view.View;
import android.widget.AdapterView;

import agm.chips.ChipSelector;

/**
 * The spinner position is used directly as the mode, so item order must match the mode numbering.
 * No selection leaves the mode unchanged.
 */
class ChipModeSelectListener implements AdapterView.OnItemSelectedListener {
	private final SettingActivity activity;
	private final ChipSelector chipSelector;

	ChipModeSelectListener(SettingActivity activity, ChipSelector chipSelector) {
		this.activity = activity;
		this.chipSelector = chipSelector;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		chipSelector.setSearchLimitIndex(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
