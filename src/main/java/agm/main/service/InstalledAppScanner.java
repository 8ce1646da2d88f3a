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

  public static InstalledAppScanner getInstance(Context context)
  {
    if (instance == null) {
      instance = new InstalledAppScanner(context);
    }
    return instance;
  }

  public List getInstalledApps()
  {
    LinkedList localLinkedList = new LinkedList();
    List localList1 = this.packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
    List localList2 = GameInfoDao.getInstance(this.context).getGameInfos();

    Iterator localIterator1 = localList1.iterator();
    while (localIterator1.hasNext()) {
      PackageInfo localPackageInfo = (PackageInfo)localIterator1.next();
      ApplicationInfo localApplicationInfo = localPackageInfo.applicationInfo;
      if ((isUserApp(localApplicationInfo)) && (!localPackageInfo.packageName.equals("org.game.master"))) {
        AppRecord localAppRecord = new AppRecord();
        localAppRecord.label = localApplicationInfo.loadLabel(this.packageManager).toString();
        localAppRecord.icon = BitmapUtils.encodeBitmap(localApplicationInfo.loadIcon(this.packageManager));
        localAppRecord.packageName = localPackageInfo.packageName;
        Iterator localIterator2 = localList2.iterator();

        while (localIterator2.hasNext()) {
          AppSummary localAppSummary = (AppSummary)localIterator2.next();

          if (localAppSummary.packageName.trim().equals(localPackageInfo.packageName)) {
            localAppRecord.installed = true;
            localAppRecord.launchCount = localAppSummary.launchCount;
          }
        }
        if (localAppRecord.installed)
          localLinkedList.addFirst(localAppRecord);
        else {
          localLinkedList.addLast(localAppRecord);
        }
      }
    }
    return localLinkedList;
  }

  public boolean isUserApp(ApplicationInfo applicationinfo) {
    boolean obj = false;
    if ((applicationinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
        obj = true;
        return obj;
    }
    if ((applicationinfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) { //非系统应用
        obj = true; 
        return obj;
    }

    return obj;
  }
}
