/*
 * Flips the settings screen's auto-pause checkbox on each tap and writes its new state into the
 * game hack's settings.
 */
package gamemaster.main.activity;

import android.view.View;
import android.widget.CheckedTextView;

class AutoPauseToggleListener implements View.OnClickListener {
	final SettingActivity activity;
	private final CheckedTextView checkView;
	private final agm.chips.ChipSelector chipSelector;

	AutoPauseToggleListener(SettingActivity activity, CheckedTextView chk, agm.chips.ChipSelector chipSelector) {
		this.activity = activity;
		this.checkView = chk;
		this.chipSelector = chipSelector;
	}

	@Override
	public void onClick(View view) {
		// Toggling first makes isChecked below read the state after the tap, not the state before
		// it.
		checkView.toggle();
		chipSelector.setAutoPause(checkView.isChecked());
	}
}
