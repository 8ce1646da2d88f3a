/*
 * Makes the four type radio buttons act as one group: when a different button becomes checked, it
 * unchecks the previous one, fills the value field with the entry's value in that type and sets
 * the matching hint, keeping the choice in the dialog's checkedId.
 */
package org.weltedex.gamehack.favorites;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import org.game.master.R;

class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ValueEditDialog owner;

	RadioCheckListener(ValueEditDialog dialog) {

		this.owner = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// Unchecking the previous button calls back here with isChecked false, which this guard
		// ignores.
		if (owner.checkedId != buttonView.getId() && isChecked) {
			// checkedId is 0 before the first choice; the old button is looked up through this
			// button's parent, so all four must share it.
			if (owner.checkedId > 0) {
				ViewGroup vg = (ViewGroup) buttonView.getParent();
				((RadioButton) vg.findViewById(owner.checkedId)).setChecked(false);
			}
			int title = R.string.data_dw_tip;
			int rid = buttonView.getId();
			
			if (rid == R.id.radio_byte) {
				owner.valueEdit.setText(owner.entry.byteValue);
				title = R.string.data_byte_tip;
			} else if (rid == R.id.radio_dw) {
				owner.valueEdit.setText(owner.entry.dwordValue);
				title = R.string.data_dw_tip;
			} else if (rid == R.id.radio_word) {
				owner.valueEdit.setText(owner.entry.wordValue);
				title = R.string.data_word_tip;
			} else if (rid == R.id.radio_float) {
				owner.valueEdit.setText(owner.entry.floatValue);
				title = R.string.data_float_tip;
			}
			owner.checkedId = buttonView.getId();
			owner.tipsView.setText(title);
		}
	}

}
