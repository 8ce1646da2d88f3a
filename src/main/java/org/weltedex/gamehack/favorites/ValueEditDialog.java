/*
 * Edits one SearchResult in a system-alert dialog: setEntry calls parse(":") on the entry, whose
 * byte, word, dword and float values the radio buttons copy into the field through
 * RadioCheckListener. OK passes the address, typed text, chosen type and lock state to
 * GameSearchDialog.modifyValue and tells the change listener; the neutral button asks the same
 * callback to view memory at the address.
 */
package org.weltedex.gamehack.favorites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.game.master.R;
import org.weltedex.gamehack.GameSearchDialog;
import org.weltedex.gamehack.SearchResult;

public class ValueEditDialog implements DialogInterface.OnClickListener {

	SearchResult entry;
	EditText valueEdit;
	TextView tipsView;
	/**
	 * Id of the checked type radio; 0 until one is checked, which makes OK send a null type.
	 */
	int checkedId;
	private AlertDialog dialog;
	CheckBox saveCheck;
	private CheckBox lockCheck;
	private RadioButton dwordRadio;
	private RadioButton wordRadio;
	private RadioButton byteRadio;
	private RadioButton floatRadio;
	private GameSearchDialog callback;
	/**
	 * Read only when the dialog is built, so it must be set before the first show.
	 */
	private boolean showNeutral = true;
	private CompoundButton.OnCheckedChangeListener checkedListener = new RadioCheckListener(this);

	private Context context;

	private ResultCallback changeListener;

	/**
	 * The entry must be non-null, since setEntry calls parse on it at once.
	 */
	public ValueEditDialog(Context context, SearchResult entry) {
		this.context = context;
		this.setEntry(entry);
	}

	private void buildDialog(Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(context.getString(R.string.addr_title, entry.address));

		View item = LayoutInflater.from(context).inflate(R.layout.item_edit_layout2, null);
		bindViews(item);

		builder.setPositiveButton(android.R.string.ok, this);
		if (showNeutral) {
			builder.setNeutralButton(R.string.view_memory, this);
		}
		builder.setNegativeButton(android.R.string.cancel, this);
		builder.setView(item);

		final AlertDialog d = builder.create();
		d.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		d.setCanceledOnTouchOutside(true);
		dialog = d;
	}

	private void bindViews(View view) {
		if (view != null) {
			saveCheck = (CheckBox) view.findViewById(R.id.checkbox_save);
			lockCheck = (CheckBox) view.findViewById(R.id.checkbox_lock);
			lockCheck.setOnCheckedChangeListener(new CheckStateListener(this));
			// locked is three-state: TRUE checks the lock box, FALSE the save box, null neither.
			if (entry.locked != null) {
				if (entry.locked) {
					lockCheck.setChecked(true);
				} else {
					saveCheck.setChecked(true);
				}
			}
			valueEdit = (EditText) view.findViewById(R.id.editText_value);
			tipsView = (TextView) view.findViewById(R.id.value_type_tips);
			dwordRadio = (RadioButton) view.findViewById(R.id.radio_dw);
			wordRadio = (RadioButton) view.findViewById(R.id.radio_word);
			floatRadio = (RadioButton) view.findViewById(R.id.radio_float);
			byteRadio = (RadioButton) view.findViewById(R.id.radio_byte);
			byteRadio.setOnCheckedChangeListener(checkedListener);
			dwordRadio.setOnCheckedChangeListener(checkedListener);
			wordRadio.setOnCheckedChangeListener(checkedListener);
			floatRadio.setOnCheckedChangeListener(checkedListener);
			// Runs after valueEdit, tipsView and the radio listeners are bound, because
			// performClick fires RadioCheckListener, which writes into them.
			applyTypeLimits(entry.type);
		}
	}

	// Selects the default data type and disables the types the entry does not support.
	private void applyTypeLimits(String type) {
		// Example: "DF" preselects dword and disables byte and word, leaving float; an unknown or
		// null type preselects nothing and leaves all four enabled.
		if ("DWBF".equalsIgnoreCase(type)) {

			dwordRadio.performClick();

		} else if ("DF".equalsIgnoreCase(type)) {

			dwordRadio.performClick();
			byteRadio.setEnabled(false);
			wordRadio.setEnabled(false);

		} else if ("WB".equalsIgnoreCase(type)) {

			wordRadio.performClick();
			dwordRadio.setEnabled(false);
			floatRadio.setEnabled(false);

		} else if ("D".equalsIgnoreCase(type)) {

			dwordRadio.performClick();
			floatRadio.setEnabled(false);
			byteRadio.setEnabled(false);
			wordRadio.setEnabled(false);

		} else if ("F".equalsIgnoreCase(type)) {

			floatRadio.performClick();
			byteRadio.setEnabled(false);
			wordRadio.setEnabled(false);
			dwordRadio.setEnabled(false);

		} else if ("B".equalsIgnoreCase(type)) {

			byteRadio.performClick();
			wordRadio.setEnabled(false);
			dwordRadio.setEnabled(false);
			floatRadio.setEnabled(false);

		} else if ("W".equalsIgnoreCase(type)) {

			wordRadio.performClick();
			byteRadio.setEnabled(false);
			dwordRadio.setEnabled(false);
			floatRadio.setEnabled(false);
		}
	}

	public void show() {
		if (dialog == null) {
			buildDialog(context);
		}
		// Views are bound only once, so setEntry after the first show does not change what they
		// display.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void setChangeListener(ResultCallback callback) {
		this.changeListener = callback;
	}

	public void setCallback(GameSearchDialog gameSearchDialog) {
		this.callback = gameSearchDialog;
	}

	public void setEntry(SearchResult result) {
		this.entry = result;
		this.entry.parse(":");
	}

	public void setShowNeutral(boolean show) {
		this.showNeutral = show;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEUTRAL:
			// The callback must have been given through setCallback before a button is pressed.
			callback.viewMemory(entry.address);
			break;
		case DialogInterface.BUTTON_POSITIVE:
			String type = null;
			if (checkedId == R.id.radio_dw) {
				type = "dword";
			} else if (checkedId == R.id.radio_word) {
				type = "word";
			} else if (checkedId == R.id.radio_float) {
				type = "float";
			} else if (checkedId == R.id.radio_byte) {
				type = "byte";
			}
			String value = valueEdit.getText().toString();
			// This call carries the lock state the entry had before the dialog; the next one
			// repeats it with the state read from the checkboxes.
			callback.modifyValue(entry.address, value, type, entry.locked);
			// Lock checked gives TRUE, otherwise save checked gives FALSE, otherwise null, so lock
			// wins when both are checked.
			entry.locked = lockCheck.isChecked() ? Boolean.TRUE : saveCheck.isChecked() ? Boolean.FALSE : null;
			callback.modifyValue(entry.address, value, type, entry.locked);
			if (changeListener != null) {
				// The change listener gets only whether the lock box is checked.
				changeListener.onSelected(entry.address, lockCheck.isChecked());
			}
			break;
		default:
			break;
		}
	}

}
