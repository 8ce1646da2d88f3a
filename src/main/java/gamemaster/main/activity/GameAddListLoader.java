/*
 * Background work for GameAddActivity whose call returns the installed-app list from
 * InstalledAppScanner for the activity, the List that GameAddListCallback casts.
 */
package gamemaster.main.activity;

import agm.main.service.InstalledAppScanner;

import java.util.List;

import pridavio.util.task.BackgroundWork;

class GameAddListLoader implements BackgroundWork {
	final GameAddActivity activity;

	GameAddListLoader(GameAddActivity activity) {
		this.activity = activity;
	}

	public List loadAddableGames() {
		return InstalledAppScanner.getInstance(activity).getInstalledApps();
	}

	@Override
	public Object call() {
		return loadAddableGames();
	}
}
