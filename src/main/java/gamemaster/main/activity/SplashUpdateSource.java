/*
 * Background work whose call returns SplashActivity.fetchUpdateJson, which SplashStartupCallback
 * casts to JSONObject, treating null as no update.
 */
package gamemaster.main.activity;

import org.json.JSONObject;

import pridavio.util.task.BackgroundWork;

class SplashUpdateSource implements BackgroundWork {
	final SplashActivity activity;

	SplashUpdateSource(SplashActivity activity) {
		this.activity = activity;
	}

	public JSONObject fetchUpdateInfo() {
		return activity.fetchUpdateJson();
	}

	@Override
	public Object call() {
		return fetchUpdateInfo();
	}
}
