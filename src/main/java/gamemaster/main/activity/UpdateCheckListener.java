/*
 * Manual update check from settings. When the active network is connected, it starts an UpdateTask
 * against the update file; otherwise it shows a network-disabled toast.
 */
package gamemaster.main.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import org.game.master.R;

import app.main.setting.UpdateTask;

class UpdateCheckListener implements View.OnClickListener {
	private final SettingActivity activity;

	UpdateCheckListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, as in airplane mode, and is handled
		// the same as a disconnected one.
		if (info == null || !info.isConnected()) {
			// 如果网络未开启
			Toast toast = Toast.makeText(activity,
					R.string.net_is_disable, Toast.LENGTH_SHORT);
			toast.show();
		} else {
			UpdateTask updateTask = new UpdateTask(activity, 1, null);
			// This is the same update file that SplashActivity.fetchUpdateJson reads.
			updateTask
					.checkUpdate(" https://appvendor.example/update/gamemaster.txt");
		}
	}
}
