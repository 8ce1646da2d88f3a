package pridavio.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads this app's own version from the package manager.
 */
public class VersionTools {

	public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}
}
