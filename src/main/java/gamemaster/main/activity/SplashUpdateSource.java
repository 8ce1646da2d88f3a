package gamemaster.main.activity;

import org.json.JSONObject;

import pridavio.util.TaskRunner;

class SplashUpdateSource implements TaskRunner.BackgroundWork {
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
