/*
 * Opens the system app-details screen for this package, records the v5_window flag, and closes the
 * tip activity.
 */
package gamemaster.main.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MiuiSettingsListener implements DialogInterface.OnClickListener {
	private final MIUINoWindowTipActivity activity;

	MiuiSettingsListener(MIUINoWindowTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("/");
		ComponentName cm = new ComponentName("com.android.settings",
				"com.android.settings.applications.InstalledAppDetailsTop");
		intent.setComponent(cm);
		intent.putExtra("package", activity.getPackageName());
		Uri packageURI = Uri.parse("package:" + activity.getPackageName());
		intent.setData(packageURI);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The action is set last, so it replaces the one given to the constructor.
		intent.setAction("android.intent.action.VIEW");
		activity.startActivity(intent);
		// Writing v5_window lets SplashActivity.checkMiuiWindowTip find the key and skip this tip
		// on later launches. commit() writes synchronously, before finish().
		activity.getSharedPreferences("sb_hacker", Context.MODE_PRIVATE).edit()
				.putBoolean("v5_window", true).commit();
		activity.finish();
	}
}
