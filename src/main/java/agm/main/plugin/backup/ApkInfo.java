/*
 * Builds one list entry for an APK file found by the scan page. parseArchive reads the archive's
 * package info, fills the display fields and marks the entry installed when a matching package is
 * installed. It also raises one of the page's static counters.
 */
package agm.main.plugin.backup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.List;

import org.game.master.R;

/**
 * Information about an .apk.
 * 
 */
public class ApkInfo {


	public boolean selected;

	public String path;

	public String packageName = "a.s.b";

	public String version = "100";

	public String size = "50M";

	public Drawable icon;

	public CharSequence label = "jack";

	public boolean installed;

	public static ApkInfo parseArchive(Context context, File archiveFile) {
		String archivePath = archiveFile.getAbsolutePath();

		PackageManager pm = context.getPackageManager();

		PackageInfo info = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_ACTIVITIES);
		List<PackageInfo> installedPackages = pm.getInstalledPackages(0);

		if (info != null) {
			ApkInfo apk = new ApkInfo();
			apk.path = archivePath;
			// This call must come before the two getters below, which return the static icon and
			// label it stores.
			ApkScanPage.loadPackageInfo( context, archivePath);
			apk.icon = ApkScanPage.getAppIcon();
			apk.label = ApkScanPage.getAppLabel();
			apk.packageName = info.packageName;
			apk.version = context.getResources().getString(R.string.version) + ":" + info.versionName;
			// Shifting bytes by 10 gives KiB. For example, 2,621,440 bytes gives 2560, then
			// 2560/1000 = 2 and 560/100 = 5, so the size is "2.5M".
			int intsize = (int) (archiveFile.length() >> 10);
			apk.size = (intsize / 1000 + "." + intsize % 1000 / 100) + "M";
			for (PackageInfo information : installedPackages) {
				// Both the package name and the version name must match; another installed version
				// of the same package counts as new.
				if ((information.packageName.equals(apk.packageName)) && (information.versionName.equals(info.versionName))) {
					apk.installed = true;
					break;
				}
			}
			if (apk.installed) {
				++ApkScanPage.installedCount;
			} else {
				++ApkScanPage.newCount;
			}
			return apk;
		}
		// Returned when the archive cannot be parsed; the counters are left unchanged.
		return null;
	}

}
