/*
 * Item click handler that looks the tapped position up in the adapter's items, not in
 * activity.games, and launches that AppSummary.
 */
package gamemaster.main.activity;

import agm.main.model.AppSummary;

import android.view.View;
import android.widget.AdapterView;

class GameItemSelectListener implements AdapterView.OnItemClickListener {
	final GameActivity activity;

	GameItemSelectListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		// After GameListCallback fills the grid, adapter position 0 is game index 4, so these
		// positions are offset from activity.games.
		AppSummary model = (AppSummary) activity.adapter.getItems().get(position);
		activity.launchGame(model);
	}
}
