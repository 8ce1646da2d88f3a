/*
 * Opens the given spinner's drop-down when the clicked view is tapped, by simulating a click on
 * the spinner itself.
 */
package gamemaster.main.activity;

import android.view.View;
import android.widget.Spinner;

class ChipSpinnerOpenListener implements View.OnClickListener {
	private final SettingActivity activity;
	private final Spinner spinner;

	ChipSpinnerOpenListener(SettingActivity activity, Spinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View v) {
		spinner.performClick();
	}
}
