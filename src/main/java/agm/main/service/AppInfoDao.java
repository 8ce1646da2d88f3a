/*
 * Stores and queries rows of the appinfo table through one lazily created shared instance and its
 * database helper. Each method opens the database, runs one insert, delete or query, and closes it
 * before returning, so no connection is held between calls. Times are saved as epoch milliseconds.
 * When read back they become locale time text for today and date text otherwise, formatted with
 * the context captured on the first getInstance.
 */
package agm.main.service;

import agm.main.apps.AppInfoDbHelper;
import agm.main.model.AppDetail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;
import android.text.format.Time;

import java.util.ArrayList;
import java.util.List;

public class AppInfoDao
{
  private static AppInfoDbHelper dbHelper;
  private static AppInfoDao instance;
  private static Context context;

  private AppInfoDao(Context paramContext)
  {
  }

  /**
   * The first caller's context is kept for the helper and for date formatting; later calls ignore
   * their argument and return the same instance.
   */
  public static AppInfoDao getInstance(Context paramContext)
  {
    if (instance == null) {
      context = paramContext;
      instance = new AppInfoDao(paramContext);
      dbHelper = new AppInfoDbHelper(paramContext);
    }
    return instance;
  }

  public void save(AppDetail localAppDetail)
  {
    SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("package", localAppDetail.getPackageName());
    localContentValues.put("dataDir", localAppDetail.getDataDir());
    localContentValues.put("signatures", localAppDetail.getSignatures());
    localContentValues.put("sourceDir", localAppDetail.getSourceDir());
    localContentValues.put("title", localAppDetail.getTitle());
    localContentValues.put("darFilename", localAppDetail.getDarFilename());
    // The stored time is the moment of saving, not the time held on the AppDetail.
    localContentValues.put("time", Long.valueOf(System.currentTimeMillis()));
    localContentValues.put("version", localAppDetail.getVersion());
    // If the database is not open, nothing is written and the call returns silently.
    if (localSQLiteDatabase.isOpen()) {
      localSQLiteDatabase.insert("appinfo", null, localContentValues);
      localSQLiteDatabase.close();
    }
  }

  public void deleteByFileName(String fileName)
  {
    SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
    if (localSQLiteDatabase.isOpen()) {
      // Removes every row whose darfilename matches; SQLite column names ignore case, so this
      // matches the darFilename column written by save.
      localSQLiteDatabase.execSQL("delete from appinfo  where darfilename=?  ", new String[] { fileName });
      localSQLiteDatabase.close();
    }
  }

  /**
   * Returns the number of appinfo rows for the package, or 0 if the database could not be opened.
   */
  public int countByPackage(String packageName)
  {
    SQLiteDatabase localSQLiteDatabase = dbHelper.getReadableDatabase();
    int i = 0;
    if (localSQLiteDatabase.isOpen()) {
      Cursor localCursor = localSQLiteDatabase.rawQuery("select count(*) from appinfo where package=?", new String[] { packageName });
      while (localCursor.moveToNext()) {
        i = localCursor.getInt(0);
      }
      localCursor.close();
      localSQLiteDatabase.close();
    }
    return i;
  }

  public String getLastTimeText(String packageName)
  {
    String str = "";
    SQLiteDatabase localSQLiteDatabase = dbHelper.getReadableDatabase();
    if (localSQLiteDatabase.isOpen()) {
      // Reads only the newest row, ordered by stored millisecond time.
      Cursor localCursor = localSQLiteDatabase.rawQuery("select time from appinfo where package=? order by time desc limit 1", new String[] { packageName });
      while (localCursor.moveToNext()) {
        long time = localCursor.getLong(0);
        Time localTime = new Time();
        localTime.setToNow();
        // Zeroing hour, minute and second gives local midnight today.
        localTime.hour = 0;
        localTime.minute = 0;
        localTime.second = 0;
        long todayStart = localTime.toMillis(false);
        try {
          // Example: 9 hours after midnight the difference is 32,400,000, which is inside one day,
          // so time text is shown. A row from yesterday gives a negative difference and shows date
          // text, as does a time exactly at midnight.
          if ((time - todayStart > 0L) && (time - todayStart < 86400000L))
            str = DateFormat.getTimeFormat(context).format(Long.valueOf(time));
          else
            str = DateFormat.getDateFormat(context).format(Long.valueOf(time));
        }
        catch (Exception localException) {
          // A formatting failure leaves the empty string as the result.
          localException.printStackTrace();
        }
      }
      localCursor.close();
      localSQLiteDatabase.close();
    }
    return str;
  }

  /**
   * Lists the package's rows newest first as AppDetail objects, with the time turned into display
   * text; the list is empty when no row matches or the database is not open.
   */
  public List listByPackage(String packageName)
  {
    SQLiteDatabase localSQLiteDatabase = dbHelper.getReadableDatabase();
    ArrayList localArrayList = new ArrayList();
    if (localSQLiteDatabase.isOpen()) {
      Cursor localCursor = localSQLiteDatabase.rawQuery("select  package,sourceDir,dataDir,signatures,darfilename,title,time,version  from appinfo where package=?  order by time desc ", new String[] { packageName });

      while (localCursor.moveToNext()) {
        AppDetail localAppDetail = new AppDetail();
        localAppDetail.setPackageName(localCursor.getString(0));
        localAppDetail.setSourceDir(localCursor.getString(1));
        localAppDetail.setDataDir(localCursor.getString(2));
        localAppDetail.setSignatures(localCursor.getString(3));
        localAppDetail.setDarFilename(localCursor.getString(4));
        localAppDetail.setTitle(localCursor.getString(5));
        // Version is column 7 and time is column 6, following the select order, not the setter
        // order.
        localAppDetail.setVersion(localCursor.getString(7));
        long time = localCursor.getLong(6);
        Time localTime = new Time();
        localTime.setToNow();
        localTime.hour = 0;
        localTime.minute = 0;
        localTime.second = 0;
        long todayStart = localTime.toMillis(false);
        if ((time - todayStart > 0L) && (time - todayStart < 86400000L)) {
          localAppDetail.setTime(DateFormat.getTimeFormat(context).format(Long.valueOf(time)));
        } else {
          localAppDetail.setTime(DateFormat.getDateFormat(context).format(Long.valueOf(time)));
        }
        localArrayList.add(localAppDetail);
      }
      localCursor.close();
      localSQLiteDatabase.close();
    }
    return localArrayList;
  }
}
