/*
 * Opens or creates the local SQLite file at schema version 4 with three tables; GameInfoDao
 * reaches GameInfoData through this helper.
 */
package agm.main.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AgmDatabaseHelper extends SQLiteOpenHelper
{
  public AgmDatabaseHelper(Context context)
  {
    super(context, "AGMaster.db", null, 4);
  }

  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL("CREATE TABLE PhoneInfo (_id integer primary key autoincrement , DateTime varchar(150), market   varchar(50), version varchar(250), longTime   varchar(250), isSend  varchar(150)  default  false)");

    db.execSQL("CREATE TABLE AppInfoData (_id integer primary key autoincrement ,byteIcon BLOB_TEXT, appName   CHAR, packageName CHAR, version  CHAR)");

    db.execSQL("CREATE TABLE GameInfoData (_id integer primary key autoincrement , byteIcon BLOB_TEXT, appName   CHAR, packageName CHAR, version  CHAR, launcher CHAR)");
  }

  /**
   * Leaves tables untouched on upgrade, so a schema edit in onCreate applies only when the
   * database file is first created.
   */
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }
}
