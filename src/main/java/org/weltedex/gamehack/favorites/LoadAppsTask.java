/*
 * Fills the app grid asynchronously: onPreExecute hides the grid, doInBackground loads every
 * listable app with no limit from the PackageManager passed to execute, and onPostExecute hands
 * the list to the adapter, shows the grid and hides the progress bar.
 */
package org.weltedex.gamehack.favorites;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import org.game.master.R;

class LoadAppsTask extends AsyncTask<PackageManager, List, List> {

	final GameAppDialog owner;

	LoadAppsTask(GameAppDialog dialog) {
		owner = dialog;
	}

	protected List loadInBackground(PackageManager... params) {
		return GameAppDialog.loadApps(params[0], 0);
	}

	protected void showApps(List result) {
		if (result != null)
			owner.adapter.setItems(result);
		owner.content.findViewById(R.id.game_grid).setVisibility(View.VISIBLE);
		owner.content.findViewById(R.id.waiting_progressbar).setVisibility(
				View.GONE);
	}

	@Override
	protected void onPreExecute() {
		owner.content.findViewById(R.id.game_grid).setVisibility(View.GONE);
	}

	@Override
	protected List doInBackground(PackageManager... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(List result) {
		showApps(result);
	}
}
