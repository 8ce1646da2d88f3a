/*
 * Click handler that passes a tap on another view to the held Spinner through performClick,
 * opening its choices as if the spinner itself was tapped.
 */
package gamemaster.main.activity;

import android.view.View;
import android.widget.Spinner;

class SettingSpinnerClickListener implements View.OnClickListener {
	final SettingActivity activity;
	private final Spinner spinner;

	SettingSpinnerClickListener(SettingActivity activity, Spinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View view) {
		spinner.performClick();
	}
}
