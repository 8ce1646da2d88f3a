/*
 * Opens a browser view intent for a web search on the word root followed by the device model from
 * SystemMonitor.MODEL.
 */
package gamemaster.main.activity;

import android.content.Intent;
import android.view.View;

import pridavio.util.system.IntentFactory;
import pridavio.util.system.SystemMonitor;

class BaiduSearchListener implements View.OnClickListener {
	private final SettingActivity activity;

	BaiduSearchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent baiduIntent = IntentFactory
				.createViewIntent("http://www.baidu.com/s?wd=root " + SystemMonitor.MODEL);
		activity.startActivity(baiduIntent);
	}
}
