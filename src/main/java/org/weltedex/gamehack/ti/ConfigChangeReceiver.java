package org.weltedex.gamehack.ti;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

class ConfigChangeReceiver extends BroadcastReceiver {	
	final MainLayoutView layout;

	ConfigChangeReceiver(MainLayoutView layout) {
		this.layout = layout;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The new configuration is read from the "newConfig" extra and passed to the layout this
		// receiver was built with.
		Configuration config = intent.getParcelableExtra("newConfig");
		layout.handleConfigChange(config);
	}
}
