/*
 * Lists installed user apps as AppRecord objects, marking those that also appear among the
 * GameInfoDao rows and copying their launch counts. Marked apps are added to the front and
 * unmarked ones to the back. Unmarked apps keep the package manager's order, while marked ones
 * come out reversed.
 */
package agm.main.service;

import agm.main.model.AppRecord;
import agm.main.model.AppSummary;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pridavio.util.bitmap.BitmapUtils;

public class InstalledAppScanner
{
  private static InstalledAppScanner instance;
  private Context context;
  private PackageManager packageManager;

  private InstalledAppScanner(Context context)
  {
    this.context = context;
    this.packageManager = context.getPackageManager();
  }

  /**
   * The first context wins; later calls return the same instance.
   */
  public static InstalledAppScanner getInstance(Context context)
  {
    if (instance == null) {
      instance = new InstalledAppScanner(context);
    }
    return instance;
  }

  public List getInstalledApps()
  {
    LinkedList apps = new LinkedList();
    List packages = this.packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
    // This call may first fill the game table, since getGameInfos scans the apps when the table is
    // empty.
    List games = GameInfoDao.getInstance(this.context).getGameInfos();

    Iterator packageIterator = packages.iterator();
    while (packageIterator.hasNext()) {
      PackageInfo packageInfo = (PackageInfo)packageIterator.next();
      ApplicationInfo appInfo = packageInfo.applicationInfo;
      // The package named here is left out of the list.
      if ((isUserApp(appInfo)) && (!packageInfo.packageName.equals("org.game.master"))) {
        AppRecord record = new AppRecord();
        record.label = appInfo.loadLabel(this.packageManager).toString();
        record.icon = BitmapUtils.encodeBitmap(appInfo.loadIcon(this.packageManager));
        record.packageName = packageInfo.packageName;
        Iterator gameIterator = games.iterator();

        while (gameIterator.hasNext()) {
          AppSummary game = (AppSummary)gameIterator.next();

          // Only the stored name is trimmed before the comparison.
          if (game.packageName.trim().equals(packageInfo.packageName)) {
            record.installed = true;
            record.launchCount = game.launchCount;
          }
        }
        if (record.installed)
          apps.addFirst(record);
        else {
          apps.addLast(record);
        }
      }
    }
    return apps;
  }

  /**
   * Updated system apps count as user apps, and so does any app without the system flag.
   */
  public boolean isUserApp(ApplicationInfo appInfo) {
    boolean userApp = false;
    if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
        userApp = true;
        return userApp;
    }
    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) { //非系统应用
        userApp = true; 
        return userApp;
    }

    return userApp;
  }
}
