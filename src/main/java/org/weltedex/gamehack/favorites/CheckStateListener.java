/*
 * Ties one check box to saveCheck on the host ValueEditDialog: checking it forces saveCheck on and
 * disables it, while unchecking only enables saveCheck again.
 */
package org.weltedex.gamehack.favorites;

import android.widget.CompoundButton;

class CheckStateListener implements CompoundButton.OnCheckedChangeListener {
	final ValueEditDialog host;

	CheckStateListener(ValueEditDialog dialog) {
		this.host = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			host.saveCheck.setChecked(true);
			host.saveCheck.setEnabled(false);
		} else {
			host.saveCheck.setEnabled(true);
		}
	}
}
