package gamemaster.main.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Codes 100 to 105 run the six checks: environment, start speed, CPU, memory, cache, security. Any
 * other code is ignored.
 */
class MainHandler extends Handler {
	private final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			activity.runTask(activity.environmentItem);
			break;
		case 101:
			activity.runTask(activity.startSpeedItem);
			break;
		case 102:
			activity.runTask(activity.cpuItem);
			break;
		case 103:
			activity.runTask(activity.memoryItem);
			break;
		case 104:
			activity.runTask(activity.cacheItem);
			break;
		case 105:
			activity.runTask(activity.securityItem);
			break;
		}
	}
};
