/*
 * Opens the appInfo.db SQLite database, creating the appinfo table on first use and adding its
 * version column when an older database is upgraded.
 */
package agm.main.apps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppInfoDbHelper extends SQLiteOpenHelper {
	private final static String DB_NAME = "appInfo.db";
	/**
	 * New databases get the version column from onCreate and older ones from onUpgrade, so the
	 * CREATE statement and the ALTER must describe the same column.
	 */
	private final static int DB_VERSION = 2;
	
	public AppInfoDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		String table = "CREATE TABLE appinfo (_id integer primary key autoincrement , package varchar(150), title   varchar(50), sourceDir varchar(250), dataDir   varchar(250), signatures  varchar(150), darFilename varchar(250), time varchar(250), version varchar(20))";
		db.execSQL(table);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String addVersion = "ALTER TABLE appinfo ADD version varchar(20)";
		db.execSQL(addVersion);
	}
}
