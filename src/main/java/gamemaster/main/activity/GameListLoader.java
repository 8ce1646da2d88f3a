/*
 * Loads game summaries from the GameInfoDao singleton as background work, using the activity only
 * to obtain it.
 */
package gamemaster.main.activity;

import agm.main.model.AppSummary;
import agm.main.service.GameInfoDao;

import java.util.List;

import pridavio.util.task.BackgroundWork;

class GameListLoader implements BackgroundWork {
	final GameActivity activity;

	GameListLoader(GameActivity activity) {
		this.activity = activity;
	}

	public List<AppSummary> loadGameList() {
		return GameInfoDao.getInstance(activity).getGameInfos();
	}

	/**
	 * The result comes back as a plain Object, so callers must cast it to List<AppSummary>.
	 */
	@Override
	public Object call() {
		return loadGameList();
	}
}
