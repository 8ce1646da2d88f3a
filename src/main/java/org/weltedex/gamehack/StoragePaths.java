/*
 * Static helpers that build file paths for the app and read package and memory info. On API 8 and
 * later the path methods prefer app-specific external storage and fall back to internal storage
 * when it is unavailable. Older releases use fixed folders under the external storage root. The
 * methods only build strings and create no directories.
 */
package org.weltedex.gamehack;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class StoragePaths {
	@TargetApi(Build.VERSION_CODES.FROYO)
	public static String getApkPath(Context context) {

		String apkPath = null;

		// ECLAIR_MR1 is API 7, so this branch covers API 8 (FROYO) and up, where
		// getExternalFilesDir exists and may return null when storage is not mounted.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			File file = context.getExternalFilesDir(null);
			if (file == null) {
				file = context.getFilesDir();
			}
			apkPath = file.getAbsolutePath() + "/" + "gamehacker" + ".apk";
		} else {
			// Before API 8 a fixed weltedex folder on external storage is used.
			if (Environment.getExternalStorageDirectory() != null) {
				apkPath = Environment.getExternalStorageDirectory().getPath() + "/weltedex/" + "gamehacker" + ".apk";
			} else {
				apkPath = context.getFilesDir().getAbsolutePath() + "/" + "gamehacker" + ".apk";
			}
		}
		return apkPath;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static String getCachePath(Context context, String uniqueName) {

		String cachePath = null;

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// Falls back to the internal cache directory, unlike getMemCachePath, which falls back
			// to the files directory.
			File file = context.getExternalCacheDir();
			if (file == null) {
				file = context.getCacheDir();
			}
			Log.i("TAG", System.getProperty("os.arch"));
			cachePath = file.getAbsolutePath() + "/" + uniqueName;
		} else {
			// Same pre-API-8 scheme as getApkPath, but under an Android/data cache folder.
			if (Environment.getExternalStorageDirectory() != null) {
				cachePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + "com.polo.gamehack/cache/" + uniqueName;
			} else {
				cachePath = context.getFilesDir().getAbsolutePath() + "/" + uniqueName;
			}
		}
		return cachePath;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static String getMemCachePath(Context context) {
		String cachePath = null;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			File file = context.getExternalCacheDir();
			if (file == null) {
				file = context.getFilesDir();
			}
			cachePath = file.getAbsolutePath() + "/" + "memcache";
		} else {
			if (Environment.getExternalStorageDirectory() != null) {
				cachePath = Environment.getExternalStorageDirectory().getPath() + "/weltedex/" + "memcache";
			} else {
				cachePath = context.getFilesDir().getAbsolutePath() + "/" + "memcache";
			}
		}
		return cachePath;
	}

	/**
	 * Dots become underscores and ".tar" is appended, so "com.a.b" gives ".../backup/com_a_b.tar"
	 * under the external files directory.
	 */
	public static String getBackupPath(Context c, String name) {
		String tar = name.replace(".", "_");
		tar = tar.concat(".tar");
		return c.getExternalFilesDir(null) + "/" + "backup" + "/" + tar;
	}

	/**
	 * Returns 0 when the package cannot be found.
	 */
	public static int getVersionCode(Context c) {
		int versionCode = 0;
		try {
			PackageManager pm = c.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(c.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Returns the available system memory in bytes, as reported by ActivityManager.
	 */
	public static long getAvailableMemory(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo memoryInfo = new MemoryInfo();
		manager.getMemoryInfo(memoryInfo);
		return memoryInfo.availMem; 
	}
}
