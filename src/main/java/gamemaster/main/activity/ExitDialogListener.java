/*
 * Shows a confirmation dialog on click. Its yes button runs ExitConfirmListener to exit the app;
 * its no button has no listener, so it only closes the dialog.
 */
package gamemaster.main.activity;

import android.app.AlertDialog;
import android.view.View;

import org.game.master.R;

class ExitDialogListener implements View.OnClickListener {
	private final SettingActivity activity;

	ExitDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.exit_atm);
		builder.setPositiveButton(activity.getString(R.string.exit_yes),
				new ExitConfirmListener(this));
		builder.setNegativeButton(activity.getString(R.string.exit_no), null);
		builder.show();
	}
}
