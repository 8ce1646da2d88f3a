/*
 * Takes the installed-app list from the background load, hides the progress bar, gives the list to
 * the activity's adapter and then attaches that adapter to the list view.
 */
package gamemaster.main.activity;

import android.view.View;

import java.util.List;

import pridavio.util.task.ResultCallback;

class GameAddListCallback implements ResultCallback {
	final GameAddActivity activity;

	GameAddListCallback(GameAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		showAddableGames((List) result);
	}

	public void showAddableGames(List installedApps) {
		// A null result leaves the progress bar spinning and no adapter set; an empty list still
		// hides the bar.
		if (installedApps != null) {
			activity.progressBar.setVisibility(View.GONE);
			activity.adapter.setItems(installedApps);
			activity.listView.setAdapter(activity.adapter);
		}
	}
}
