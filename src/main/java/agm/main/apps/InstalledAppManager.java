/*
 * Lists installed packages as AppDetail objects sorted with AppDetailNameComparator. Each entry is
 * filled with icon, label, version and directories, plus the launch count and last-time text that
 * AppInfoDao keeps per package. Both listing methods build every entry the same way and drop the
 * ones isVisibleApp rejects; the progress variant also reports to a Handler as it goes. The
 * singleton holds the context and package manager in static fields set on the first getInstance
 * call.
 */
package agm.main.apps;

import agm.main.model.AppDetail;
import agm.main.model.AppDetailNameComparator;
import agm.main.service.AppInfoDao;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class InstalledAppManager {
	private static InstalledAppManager instance;
	private static Context context;
	private static PackageManager packageManager;


	private InstalledAppManager(){
	}

	/**
	 * Only the first call stores its context and package manager; contexts passed on later calls
	 * are ignored.
	 */
	public static InstalledAppManager getInstance(Context ctx) {
		if(instance == null) {
			instance = new InstalledAppManager();
			InstalledAppManager.context = ctx;
			packageManager = ctx.getPackageManager();
		}
		return instance;
	}

	public List getInstalledApps() {
		List res = new ArrayList();
		// GET_UNINSTALLED_PACKAGES also returns packages that were uninstalled but kept their
		// data.
		List packinfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		Iterator it = packinfos.iterator();
		while (it.hasNext()) {
			PackageInfo packageInfo = (PackageInfo)it.next();
			AppDetail appDetail = new AppDetail();
			ApplicationInfo ai = packageInfo.applicationInfo;
			Drawable icon = ai.loadIcon(packageManager);
			CharSequence labelCs = ai.loadLabel(packageManager);
			String appName = labelCs.toString();
			String packageName = packageInfo.packageName;
			// A package without a versionName gets a fixed placeholder string instead of null.
			String versionName = null == packageInfo.versionName ? "无版本号" : packageInfo.versionName;
			String dataDir = ai.dataDir;
			String sourceDir = ai.sourceDir;
			
			AppInfoDao appInfoDao = AppInfoDao.getInstance(context);
			int launchCount = appInfoDao.countByPackage(packageName);
			String lastTime = appInfoDao.getLastTimeText(packageName);
			appDetail.setPackageName(packageName);
			appDetail.setAppName(appName);
			appDetail.setIcon(icon);
			appDetail.setVersion(versionName);
			appDetail.setDataDir(dataDir);
			appDetail.setSourceDir(sourceDir);
			appDetail.setLaunchCount(launchCount);
			appDetail.setTime(lastTime);
			// The visibility check comes after the entry and its database lookups are built, so
			// hidden packages are still queried but never added.
			if (!isVisibleApp(ai))
				continue;
			res.add(appDetail);
		}

		Collections.sort(res, new AppDetailNameComparator());
		return res;
	}
	
	public List getInstalledAppsWithProgress(Handler handler) {
		List res = new ArrayList();
		List packinfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		int index = 0;
		Iterator it = packinfos.iterator();
		while (it.hasNext()) {
			PackageInfo packageInfo = (PackageInfo)it.next();
			index ++;
			AppDetail appDetail = new AppDetail();
			ApplicationInfo ai = packageInfo.applicationInfo;
			Drawable icon = ai.loadIcon(packageManager);
			CharSequence labelCs = ai.loadLabel(packageManager);
			String appName = labelCs.toString();
			String packageName = packageInfo.packageName;
			String versionName = null == packageInfo.versionName ? "无版本号" : packageInfo.versionName;
			String dataDir = ai.dataDir;
			String sourceDir = ai.sourceDir;
			
			AppInfoDao appInfoDao = AppInfoDao.getInstance(context);
			int launchCount = appInfoDao.countByPackage(packageName);
			String lastTime = appInfoDao.getLastTimeText(packageName);
			appDetail.setPackageName(packageName);
			appDetail.setAppName(appName);
			appDetail.setIcon(icon);
			appDetail.setVersion(versionName);
			appDetail.setDataDir(dataDir);
			appDetail.setSourceDir(sourceDir);
			appDetail.setLaunchCount(launchCount);
			appDetail.setTime(lastTime);
			if (!isVisibleApp(ai))
				continue;
			// Each visible package sends one message: what is 0, arg1 is the total package count
			// and arg2 is the 1-based position among all packages, hidden ones included. With 50
			// packages where the 10th is the first visible one, the first message carries arg1 50
			// and arg2 10.
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = packinfos.size();
			msg.arg2 = index;
			handler.sendMessage(msg);
			res.add(appDetail);
		}
		// Messages go out before this sort, so progress follows package-manager order.
		Collections.sort(res, new AppDetailNameComparator());
		return res;
	}
	
	// Updated system apps and non-system apps are visible
	public boolean isVisibleApp(ApplicationInfo apkinfo) {
		boolean visible = false;
		if ((apkinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) 
			visible = true;
		else 
			visible = (apkinfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
		return visible;
	}

	
}
