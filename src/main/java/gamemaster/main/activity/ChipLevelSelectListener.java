package gamemaster.main.activity;

import android.view.View;
import android.widget.AdapterView;

import agm.chips.ChipSelector;

/**
 * The spinner position is used directly as the level, so item order must match the level
 * numbering.
 */
class ChipLevelSelectListener implements AdapterView.OnItemSelectedListener {
	private final SettingActivity activity;
	private final ChipSelector chipSelector;

	ChipLevelSelectListener(SettingActivity activity, ChipSelector chipSelector) {
		this.activity = activity;
		this.chipSelector = chipSelector;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		chipSelector.setMemCacheIndex(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
