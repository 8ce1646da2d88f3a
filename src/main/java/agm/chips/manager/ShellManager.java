package agm.chips.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.InputStream;

import gamemaster.main.activity.App;

/**
 * Runs commands as root through "su -c". A device without root has no su, or refuses it: every
 * command then fails.
 */
public class ShellManager {

	/**
	 * Runs the command as root, waits for it and returns its exit code; -1 when su can't be run.
	 */
	public static int execute(String command) {
		try {
			Process process = new ProcessBuilder("su", "-c", command).redirectErrorStream(true).start();
			InputStream out = process.getInputStream();
			while (out.read() != -1) {
			}
			return process.waitFor();
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * True when su runs a command as root.
	 */
	public static boolean checkRoot(Context context) {
		return execute("id -u") == 0;
	}

	/**
	 * Packs the package's data folder into tarPath.
	 */
	public static boolean backupAppData(String packageName, String tarPath) {
		String dataDir = getDataDir(packageName);
		return dataDir != null && execute("tar -cf '" + tarPath + "' -C '" + dataDir + "' .") == 0;
	}

	/**
	 * Unpacks tarPath over the package's data folder.
	 */
	public static boolean restoreAppData(String packageName, String tarPath) {
		String dataDir = getDataDir(packageName);
		return dataDir != null && execute("tar -xf '" + tarPath + "' -C '" + dataDir + "'") == 0;
	}

	private static String getDataDir(String packageName) {
		try {
			return App.getInstance().getPackageManager().getApplicationInfo(packageName, 0).dataDir;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Whether the system's own screencap (Android 4.0 and later) takes the shot, writing the PNG
	 * itself; older systems give only the raw framebuffer.
	 */
	public static boolean hasScreencap() {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	/**
	 * Takes a screenshot as root into path: with screencap the PNG, returning its exit code; else
	 * the raw framebuffer, returning its "width height bpp" ("" when that can't be read).
	 */
	public static String capture(Context context, String path) {
		if (hasScreencap()) {
			return String.valueOf(execute("screencap -p '" + path + "'"));
		}
		execute("cat /dev/graphics/fb0 > '" + path + "'");
		android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		try {
			return metrics.widthPixels + " " + metrics.heightPixels + " "
					+ new java.util.Scanner(new java.io.File("/sys/class/graphics/fb0/bits_per_pixel")).next();
		} catch (java.io.IOException e) {
			return "";
		}
	}

	/**
	 * Sets how fast the game in front runs, as root: times is 0 for normal speed, 1000 x factor
	 * for faster, -1000 / factor for slower. True when the speed tool took it.
	 */
	public static boolean setTimerCapture(int times) {
		return execute("timer_capture " + times) == 0;
	}

	/**
	 * Has the media scanner add the picture, so that the gallery shows it; no path, nothing to add.
	 */
	public static void addToGallery(Context context, String path) {
		if (path != null) {
			context.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					android.net.Uri.fromFile(new java.io.File(path))));
		}
	}

	/**
	 * Makes the copied "gamehack" asset runnable at dst. The real asset was encoded and decoded
	 * by a native library; the stand-in helper here (stubs/gamehack) is not encoded, so this only
	 * copies it unchanged and sets its run bit, which "su -c dst" needs. No decoding is done.
	 */
	public static void decode(Context context, String src, String dst) throws java.io.IOException {
		InputStream in = new java.io.FileInputStream(src);
		java.io.OutputStream out = new java.io.FileOutputStream(dst);
		try {
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			out.close();
			in.close();
		}
		new java.io.File(dst).setExecutable(true, false);
	}
}
