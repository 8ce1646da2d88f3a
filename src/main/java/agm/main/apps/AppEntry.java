/*
 * Wraps an installed application's info so its package name and a lazily loaded display label can
 * be read.
 */
package agm.main.apps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppEntry {
	private PackageManager packageManager;
	private ApplicationInfo appInfo;
	private CharSequence label;
	public AppEntry(PackageManager pm, ApplicationInfo appInfo) {
		this.packageManager = pm;
		this.appInfo = appInfo;
	}
	
	public String getPackageName() {
		return appInfo.packageName;
	}

	@Override
	public String toString() {
		// The label is loaded on the first call and cached for every later call.
		if (label == null) label = appInfo.loadLabel(packageManager);
		return label.toString();
	}
	
	


}
