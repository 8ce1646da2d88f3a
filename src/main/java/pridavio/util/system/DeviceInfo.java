package pridavio.util.system;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device's identity as the statistics report it.
 */
public class DeviceInfo {

	/**
	 * Null when the device has no IMEI or the app may not read it.
	 */
	public static String getImei(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getDeviceModel() {
		return SystemMonitor.MODEL;
	}
}
