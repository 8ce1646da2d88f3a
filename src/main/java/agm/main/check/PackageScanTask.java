/*
 * Walks the installed packages on a background thread and requests a size query through
 * CacheCheck.requestPackageSize for each package the process manager's shouldInclude accepts. The
 * package list, package manager and process manager cached on the App instance are used when
 * present, with the main activity as fallback. After two seconds the walk stops, sets
 * CacheCheck.skipSizeQuery and posts a ScanTimeoutTask to the main handler.
 */
package agm.main.check;

import gamemaster.main.activity.App;
import gamemaster.main.activity.MainActivity;

import agm.main.apps.ProcessManager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import pridavio.util.thread.BusinessHandlers;

class PackageScanTask implements Runnable {

    final CacheCheck scanner;

    PackageScanTask(CacheCheck scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        // Cleared at the start of each scan, so only a timeout in this run sets it.
        CacheCheck.skipSizeQuery = false;
        long startTime = System.currentTimeMillis();
        List<PackageInfo> packages;
        if (App.getInstance().installedPackages == null) {
            packages = MainActivity.getInstance().getPackageManager().getInstalledPackages(
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } else {
            packages = App.getInstance().installedPackages;
        }
        PackageManager pm;
        if (App.getInstance().packageManager == null) {
            pm = MainActivity.getInstance().getPackageManager();
        } else {
            pm = App.getInstance().packageManager;
        }
        ProcessManager appLoader;
        if (App.getInstance().appLoader == null) {
            appLoader = ProcessManager.getInstance(MainActivity.getInstance());
        } else {
            appLoader = App.getInstance().appLoader;
        }

        for (int i = 0; i < packages.size(); i++) {
            // The budget is checked before each package, so every package reached within 2000 ms
            // is handled and the rest are skipped.
            if (System.currentTimeMillis() - startTime > 2000L) {
                CacheCheck.skipSizeQuery = true;
                BusinessHandlers.getMainHandler().post(new ScanTimeoutTask(this));
                break;
            }
            String packageName = packages.get(i).packageName;
            // A package that cannot be found keeps a null ApplicationInfo, which is still passed
            // to shouldInclude.
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = pm.getPackageInfo(packageName, 0).applicationInfo;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (appLoader.shouldInclude(applicationInfo)
                    && !(packageName.contains("org.weltedex"))) {
                // Each request carries the package's position and the last position in the full
                // list, e.g. 12 and 49 for 50 packages, even when other packages were left out.
                CacheCheck.requestPackageSize(pm, packageName, i, packages.size() - 1);
            }
        }
    }

}
