/*
 * Checks the network and the remote switch, and shows the recommend bar only when both hold.
 */
package gamemaster.main.activity;

import agm.main.service.RemoteConfig;

import pridavio.util.system.NetTools;

class RecommendBarShowTask implements Runnable {
	final GameActivity activity;

	RecommendBarShowTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 当有网络且开关开启时，显示游戏大厅推荐条
		if (NetTools.isNetworkAvailable(activity) && RemoteConfig.isSwitchOn()) {
			// runOnUiThread moves the visibility change onto the UI thread, whichever thread runs
			// this task.
			activity.runOnUiThread(new RecommendBarShowRunnable(this));
		}
	}
}
