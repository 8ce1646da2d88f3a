package agm.main.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AgmDatabaseHelper extends SQLiteOpenHelper
{
  public AgmDatabaseHelper(Context paramContext)
  {
    super(paramContext, "AGMaster.db", null, 4);
  }

  public void onCreate(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("CREATE TABLE PhoneInfo (_id integer primary key autoincrement , DateTime varchar(150), market   varchar(50), version varchar(250), longTime   varchar(250), isSend  varchar(150)  default  false)");

    paramSQLiteDatabase.execSQL("CREATE TABLE AppInfoData (_id integer primary key autoincrement ,byteIcon BLOB_TEXT, appName   CHAR, packageName CHAR, version  CHAR)");

    paramSQLiteDatabase.execSQL("CREATE TABLE GameInfoData (_id integer primary key autoincrement , byteIcon BLOB_TEXT, appName   CHAR, packageName CHAR, version  CHAR, launcher CHAR)");
  }

  public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
  {
  }
}
