/*
 * Keeps a cache of user apps in the GameInfoData table, with a launch counter for each package. If
 * the table is empty, getGameInfos walks the app list from AppFilter, encodes each icon and
 * inserts one row per package with count 0. Later calls read the rows back, highest count first.
 * Each method reopens the shared database field and closes it before returning. The single
 * instance set up by getInstance holds the package manager and a set of packages already added in
 * this process.
 */
package agm.main.service;

import agm.main.apps.AppEntry;
import agm.main.apps.AppFilter;
import agm.main.model.AppRecord;
import agm.main.model.AppSummary;
import agm.main.model.PackageItem;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pridavio.util.bitmap.BitmapUtils;

public class GameInfoDao
{
  private static GameInfoDao instance;
  private static AgmDatabaseHelper dbHelper;
  private Context context;
  /**
   * Packages added during a scan; the set is never cleared, so later scans on the same instance
   * skip a package already scanned.
   */
  private Set addedPackages = new HashSet();
  private PackageManager packageManager;
  public SQLiteDatabase database;

  public static GameInfoDao getInstance(Context context)
  {
    if (instance == null) {
      instance = new GameInfoDao(context);
      instance.context = context;
      instance.packageManager = context.getPackageManager();
      dbHelper = new AgmDatabaseHelper(context);
    }
    return instance;
  }

  /**
   * Closes any handle still held before fetching a new one, so the field holds at most one handle.
   */
  private SQLiteDatabase openWritableDatabase() {
    if (this.database != null) {
      this.database.close();
      this.database = null;
    }
    this.database = dbHelper.getWritableDatabase();
    return this.database;
  }

  /**
   * True when the table has no rows; count(*) always returns one row, so moveToFirst succeeds.
   */
  private boolean isEmpty() {
    int count = 0;

    openWritableDatabase();
    Cursor cursor = this.database.rawQuery("select count(*) from GameInfoData", new String[0]);
    cursor.moveToFirst();
    count = cursor.getInt(0);
    cursor.close();
    this.database.close();
    return count == 0;
  }

  /**
   * Both save methods call this so a package never gets a second row.
   */
  private boolean isPackageMissing(String packageName) {
    int count = 0;

    openWritableDatabase();
    Cursor cursor = this.database.rawQuery("select count(*) from GameInfoData where packageName=?", new String[] { packageName });
    cursor.moveToFirst();
    count = cursor.getInt(0);
    cursor.close();
    this.database.close();
    return count == 0;
  }

  private List loadPackageItems() {
    ArrayList allItems = new ArrayList();
    List userApps = AppFilter.getLimitedUserApps(this.context, 0);
    for (AppEntry entry : (List<AppEntry>)userApps) {
      PackageItem item = new PackageItem();
      item.packageName = entry.getPackageName();
      allItems.add(item);
    }
    return allItems;
  }

  /**
   * Returns AppSummary objects. The scan branch returns them in scan order with count 0; the read
   * branch returns them highest launch count first.
   */
  public List getGameInfos()
  {
    ArrayList gameInfoList = new ArrayList();
    if (isEmpty()) {
      List packageItems = loadPackageItems();
      System.currentTimeMillis();
      for (PackageItem item : (List<PackageItem>)packageItems) {
        if (!this.addedPackages.contains(item.packageName)) {
          boolean isInstalled = isPackageInstalled(this.context, item.packageName);
          if (isInstalled) {
            ApplicationInfo appInfo;
            try {
              // A package removed between the listing and this lookup throws here and is skipped.
              appInfo = this.packageManager.getApplicationInfo(item.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
              e.printStackTrace();
              continue;
            }
              AppSummary summary = new AppSummary();
              summary.label = appInfo.loadLabel(this.packageManager).toString();
              summary.icon = BitmapUtils.encodeBitmap(appInfo.loadIcon(this.packageManager));
              summary.packageName = appInfo.packageName;
              summary.launchCount = 0;
              gameInfoList.add(summary);
              this.addedPackages.add(appInfo.packageName);
            // saveGameInfo checks the table again, so a package already stored is not inserted
            // twice.
            saveGameInfo(summary);
          }}
      }
    } else {
      openWritableDatabase();
      // distinct drops only identical rows; two rows for one package with different counts would
      // both appear.
      Cursor cursor = this.database.rawQuery("select distinct byteIcon,appName,packageName,launcher from GameInfoData order by launcher desc ", new String[0]);
      while (cursor.moveToNext()) {
        AppSummary summary = new AppSummary();
        summary.icon = cursor.getBlob(0);
        summary.label = cursor.getString(1);
        summary.packageName = cursor.getString(2);
        summary.launchCount = cursor.getInt(3);
        gameInfoList.add(summary);
      }
      cursor.close();
    }
      this.database.close();

    return gameInfoList;
  }

  /**
   * Inserts the record with launch count 0, and only when its package has no row yet.
   */
  public void saveRecord(AppRecord appRecord) {
    String packageName = appRecord.packageName;
    boolean isMissing = isPackageMissing(packageName);
    if (isMissing) {
      openWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("appName", appRecord.label);
      values.put("byteIcon", appRecord.icon);
      values.put("packageName", appRecord.packageName);
      values.put("launcher", Integer.valueOf(0));
      this.database.insert("GameInfoData", null, values);
      this.database.close();
    }
  }

  /**
   * Works like saveRecord but keeps the summary's launch count.
   */
  public void saveGameInfo(AppSummary appSummary) {
    String packageName = appSummary.packageName;
    boolean isMissing = isPackageMissing(packageName);
    if (isMissing) {
      openWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("appName", appSummary.label);
      values.put("byteIcon", appSummary.icon);
      values.put("packageName", appSummary.packageName);
      values.put("launcher", Integer.valueOf(appSummary.launchCount));
      this.database.insert("GameInfoData", null, values);
      this.database.close();
    }
  }

  /**
   * Reads the first matching count and writes it back plus one, so a stored 4 becomes 5. If the
   * package has no row, nothing changes.
   */
  public void incrementLaunchCount(String packageName) {
    openWritableDatabase();

    Cursor cursor = this.database.rawQuery("select launcher from GameInfoData where packageName=?", new String[] { packageName });
    if (cursor.moveToFirst()) {
      int updatedLauncher = cursor.getInt(0) + 1;

      this.database.execSQL("update GameInfoData set launcher=? where packageName=?", new String[] { String.valueOf(updatedLauncher), packageName });
    }
    cursor.close();
    this.database.close();
  }

  /**
   * Any package the package manager resolves with GET_UNINSTALLED_PACKAGES counts as installed,
   * including packages removed but with their data kept.
   */
  public boolean isPackageInstalled(Context context, String packageName) {
    boolean isInstalled = false;
    try {
      this.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
      isInstalled = true;
    }
    catch (PackageManager.NameNotFoundException e) {
    }
    return isInstalled;
  }

  /**
   * Removes every row for the package.
   */
  public void deleteByPackage(String packageName) {
    openWritableDatabase();
    this.database.delete("GameInfoData", "packageName=?", new String[] { packageName });
    this.database.close();
  }

  /**
   * The fields are filled by getInstance, not by this constructor.
   */
  private GameInfoDao(Context context)
  {
  }
}
