package gamemaster.main.activity;

import android.view.View;
import android.widget.AdapterView;

import agm.chips.ChipSelector;

/**
 * The spinner position is stored directly as the search limit index, a position in
 * search_matches_limit. No selection leaves the limit unchanged.
 */
class SearchLimitSelectListener implements AdapterView.OnItemSelectedListener {
	private final SettingActivity activity;
	private final ChipSelector chipSelector;

	SearchLimitSelectListener(SettingActivity activity, ChipSelector chipSelector) {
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
