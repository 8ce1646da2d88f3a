/*
 * Lists running app processes as ProcessEntry objects and kills background processes by name,
 * using the ActivityManager and PackageManager captured on the first getInstance call.
 */
package agm.main.apps;

import agm.main.model.ProcessEntry;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import pridavio.util.log.Logger;

public class ProcessManager {
	private static ProcessManager instance;
	private static Context context;
	
	private static PackageManager packageManager;
	private static ActivityManager activityManager;
	

	private ProcessManager() {
	}

	public static ProcessManager getInstance(Context ctx) {
		if(instance == null) {
			context = ctx;
			instance = new ProcessManager();
			packageManager = ctx.getPackageManager();
			activityManager = (ActivityManager) 
					context.getSystemService(Context.ACTIVITY_SERVICE);
		}
		return instance;
	}
	
	/**
	 * Returns ProcessEntry objects with the pid and the process name set.
	 */
	public List<ProcessEntry> getRunningProcesses() {
		List<RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
		List<ProcessEntry> res = new ArrayList<ProcessEntry>();
		for(RunningAppProcessInfo processInfo : processInfos) {
			String processName = processInfo.processName;
			try {
				// The process name is looked up as a package name; a process whose name is not an
				// installed package's name throws NameNotFoundException, which is logged and skips
				// that process.
				PackageInfo packageInfo = packageManager.getPackageInfo(processName, 0);
				ApplicationInfo appInfo = packageInfo.applicationInfo;
				// shouldInclude accepts every application, so this check never skips a process.
				if (!shouldInclude(appInfo)) {
					continue;
				}
				// Processes with "org.weltedex" in their name are left out of the list.
				if(processName.contains("org.weltedex")) {
					continue;
				}
				ProcessEntry entry = new ProcessEntry();
				entry.setPid(processInfo.pid);
				entry.setProcessName(processName);
				res.add(entry);
			} catch (NameNotFoundException e) {
				Logger.log(e.toString());
			}
		}
		return res;
	}
	
	@SuppressLint("NewApi")
	public void killProcess(String processName) {
		int curVersion = Build.VERSION.SDK_INT;
		// On platforms older than FROYO the method returns without killing anything.
		if (curVersion >= Build.VERSION_CODES.FROYO) {
			activityManager.killBackgroundProcesses(processName);
		}
	}
	
	public boolean shouldInclude(ApplicationInfo appInfo) {
		return true;
	}
	
}
