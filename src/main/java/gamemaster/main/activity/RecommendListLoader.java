/*
 * Background work that fetches the plugin list from RemoteConfig and returns it as the result.
 */
package gamemaster.main.activity;

import agm.main.service.RemoteConfig;

import java.util.List;

import pridavio.util.task.BackgroundWork;

class RecommendListLoader implements BackgroundWork {
	final GameRecommendActivity activity;

	RecommendListLoader(GameRecommendActivity activity) {
		this.activity = activity;
	}

	public List loadRecommendList() {
		// Kept on the activity as well, because RecommendPageChangeListener reads
		// activity.recommendList for the page total.
		activity.recommendList = RemoteConfig.fetchPluginList();
		return activity.recommendList;
	}

	@Override
	public Object call() {
		return loadRecommendList();
	}
}
