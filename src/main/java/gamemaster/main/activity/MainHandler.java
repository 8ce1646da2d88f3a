package gamemaster.main.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Codes 100 to 105 run the current step on, in turn, the security, process, cache, CPU and memory
 * checks and the central progress holder. Any other code is ignored.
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
			activity.runTask(activity.securityCheck);
			break;
		case 101:
			activity.runTask(activity.processCheck);
			break;
		case 102:
			activity.runTask(activity.cacheCheck);
			break;
		case 103:
			activity.runTask(activity.cpuCheck);
			break;
		case 104:
			activity.runTask(activity.memoryCheck);
			break;
		case 105:
			activity.runTask(activity.progressCheck);
			break;
		}
	}
};
