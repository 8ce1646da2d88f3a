/*
 * Keeps at most one PhoneInfo row per day and turns unsent rows into a JSON upload payload.
 * init(context) must run before anything else, because every getter and the database helper use
 * appContext. saveDailyInfo inserts today's row if it is missing; collectUnsent reads the
 * unflagged rows and adds current device details; markSent flags all rows and drops older days.
 * Each of these methods opens the database and closes it again before returning.
 */
package pridavio.util.stats;

import agm.main.service.AgmDatabaseHelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.game.master.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pridavio.util.system.DeviceInfo;

/**
 * 负责采集信息并存储到数据库 PhoneInfo表：
 * DateTime --日期,
 * market --渠道,
 * version --版本,
 * longTime --添加信息时间,
 * isSend --是否已发送
 */
@SuppressLint("SimpleDateFormat")
public class PhoneInfoStore {

    /**
     * Shared by every instance; it is built by getInstance on the first call, or lazily by
     * openDatabase.
     */
    private static AgmDatabaseHelper dbHelper;
    /**
     * Set only by init; the database helper and every getter depend on it.
     */
    private static Context appContext;

    private static PhoneInfoStore instance;

    public static PhoneInfoStore getInstance() {
        if (instance == null) {
            instance = new PhoneInfoStore();
            dbHelper = new AgmDatabaseHelper(appContext);
        }
        return instance;
    }

    /**
     * Replaces any existing instance but leaves dbHelper as it is; openDatabase builds the helper
     * when it is missing.
     */
    public static void init(Context context) {
        instance = new PhoneInfoStore();
        appContext = context;
    }

    private SQLiteDatabase openDatabase() {
        if (dbHelper == null) {
            dbHelper = new AgmDatabaseHelper(appContext);
        }
        return dbHelper.getWritableDatabase();
    }

    public String getImei() {
        String imei = DeviceInfo.getImei(appContext);
        if(imei == null) {
            // Falls back to the un_type string resource when DeviceInfo returns no IMEI.
            imei = appContext.getString(R.string.un_type);
        }
        return imei;
    }

    public String getDeviceModel() {
        return DeviceInfo.getDeviceModel();
    }

    /**
     * 返回android系统版本号,4.1.2
     */
    public String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getChannel() {
        String channel = "";
        try {
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the manifest meta-data key channel. A missing metaData bundle throws inside
            // the try, and like any other exception it leaves the empty string.
            Object channelObj = appInfo.metaData.get("channel");
            if(channelObj != null) {
                channel = channelObj.toString();
            }
        } catch(Exception e) {
        }
        return channel;
    }

    public String getVersionName() {
        PackageInfo pi = null;

        try {
            pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public void saveDailyInfo() {
        // 每天保存一次
        SQLiteDatabase db = openDatabase();
        SimpleDateFormat dayFormat = null;
        SimpleDateFormat timeFormat = null;
        try {
            dayFormat = new SimpleDateFormat("yyyyMMdd");
            timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        String sqlStr = "select count(*) from PhoneInfo where DateTime=?";
        // An eight-digit yyyyMMdd day key; this key is what keeps the table to one row per day.
        String today = dayFormat.format(new Date());
        Cursor cursor = db.rawQuery(sqlStr, new String[] { today });
        // count(*) always returns one row, so rowCount 0 here means no row exists for today yet.
        if (cursor.moveToFirst()) {
            int rowCount = cursor.getInt(0);
            // 没记录的时候,新建记录
            if (rowCount == 0) {
                // 插入记录
                ContentValues contentValues = new ContentValues();
                contentValues.put("DateTime", dayFormat.format(new Date()));
                contentValues.put("market", getChannel());
                contentValues.put("version", getVersionName());
                contentValues.put("longTime", timeFormat.format(new Date()));
                // Written out: newer SQLite reads the column's "default false" as 0, which
                // collectUnsent's isSend='false' would never find.
                contentValues.put("isSend", "false");

                db.insert("PhoneInfo", null, contentValues);
            }
        }
        cursor.close();
        db.close();
    }

    public JSONArray collectUnsent() {
        JSONArray resultArray = new JSONArray();
        SQLiteDatabase db = openDatabase();
        // DateTime, column 0, is selected but not copied; columns 1 to 3 fill the JSON.
        String sqlStr = "select DateTime,market,version,longTime from PhoneInfo where isSend=? ";
        Cursor cursor = db.rawQuery(sqlStr, new String[] { "false" });
        while (cursor.moveToNext()) {
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("ChannelNo", cursor.getString(1));
                jsonObj.put("SoftVersion", cursor.getString(2));
                jsonObj.put("UseTime", cursor.getString(3));
                // Device fields are read at collection time, not taken from the stored row.
                jsonObj.put("DeviceModel", getDeviceModel());
                jsonObj.put("DevcieLanguage", getLanguage());
                jsonObj.put("SystemVersion", getSystemVersion());
                jsonObj.put("SoftName", appContext.getString(R.string.app_name));
                jsonObj.put("IMEI", getImei());
                resultArray.put(jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        db.close();
        return resultArray;
    }

    public void markSent() {
        SQLiteDatabase db = openDatabase();
        // Flags every row, not only the ones collectUnsent returned.
        db.execSQL("update PhoneInfo set isSend='true' ");

        // 清掉今天以外的记录
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        String today = dayFormat.format(new Date());
        // Today's row stays, now flagged, so saveDailyInfo still finds it and inserts nothing more
        // today; rows from other days are removed.
        db.execSQL("delete from PhoneInfo where DateTime!=?", new Object[] { today });
        db.close();
    }

}
