package gamemaster.main.activity;

import android.view.View;
import android.widget.AdapterView;

import agm.chips.ChipSelector;

/**
 * The spinner position is stored directly as the memory cache index, a position in
 * mem_cache_array.
 */
class MemCacheSelectListener implements AdapterView.OnItemSelectedListener {
	private final SettingActivity activity;
	private final ChipSelector chipSelector;

	MemCacheSelectListener(SettingActivity activity, ChipSelector chipSelector) {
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
