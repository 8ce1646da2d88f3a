package org.weltedex.gamehack.ti;

import android.view.View;
import android.widget.EditText;

class ClearEditTextListener implements View.OnLongClickListener {

	final DigitPanelView panel;

	ClearEditTextListener(DigitPanelView panel) {
		this.panel = panel;
	}

	@Override
	public boolean onLongClick(View v) {

		// Long press clears the focused field. Returning false when there is none leaves the long
		// click unconsumed.
		EditText dest = panel.getFocusedEditView();
		if (dest != null) {
			dest.setText("");
			return true;
		}
		return false;
	}
}
