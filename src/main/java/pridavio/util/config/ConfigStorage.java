/*
 * Static wrappers that read and write single int, String and boolean values in a private
 * SharedPreferences file named by fileName. Each save opens an editor, puts one key and commits.
 * Each read supplies a fixed default for keys that are absent.
 */
package pridavio.util.config;

import android.content.Context;
import android.content.SharedPreferences;

import pridavio.util.DebugLog;

public class ConfigStorage {
    public static void saveInt(Context context, String fileName, String key, int value) {
        DebugLog.logIfEnabled("StorConfig", "saveConfiguration, key=" + key + " value=" + value + " fileName=" + fileName);                
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit writes to disk on the calling thread, and its boolean success result is dropped.
        editor.commit();
    }

    public static void saveString(Context context, String fileName, String key, String value) {
        DebugLog.logIfEnabled("StorConfig", "saveConfiguration, key=" + key + " value=" + value + " fileName=" + fileName);
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Unlike the int and String savers, this one logs nothing.
     */
    public static void saveBoolean(Context context, String fileName, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    /**
     * Same as getBoolean, except that an absent key reads as true.
     */
    public static boolean getBooleanDefaultTrue(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getBoolean(key, true);
    }

    /** 返回没有记录时为0 */
    public static String getString(Context context, String fileName, String key) {
        DebugLog.logIfEnabled("StorConfig", "getConfiguration, key=" + key + " fileName=" + fileName);
        // A stored "0" cannot be told apart from an absent key.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "0");
    }

    /**
     * 返回没有记录时为-1
     */
    public static int getInt(Context context, String fileName, String key) {
        DebugLog.logIfEnabled("StorConfig", "getConfiguration, key=" + key + " fileName=" + fileName);
        // Likewise, a stored -1 reads the same as no record.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, -1);
    }

}
