/*
 * Lets a tap anywhere on a row of the add-games list flip that row's app_checkbox, so the whole
 * row works as the checkbox's touch area.
 */
package gamemaster.main.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import org.game.master.R;

class GameAddItemToggleListener implements AdapterView.OnItemClickListener {
	final GameAddActivity activity;

	GameAddItemToggleListener(GameAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		// The row layout must contain app_checkbox; a row without one gives null here and the
		// toggle throws.
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.app_checkbox);
		if (checkBox.isChecked()) {
			checkBox.setChecked(false);
		}
		else {
			checkBox.setChecked(true);
		}
	}
}
