package gamemaster.main.activity;

import android.view.View;
import android.widget.CheckedTextView;

class SettingCheckToggleListener implements View.OnClickListener {
	final SettingActivity activity;
	private final CheckedTextView checkView;
	private final agm.chips.ChipSelector listener;

	SettingCheckToggleListener(SettingActivity activity, CheckedTextView chk, agm.chips.ChipSelector listener) {
		this.activity = activity;
		this.checkView = chk;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		checkView.toggle();
		listener.setAutoPause(checkView.isChecked());
	}
}
