/*
 * Reads and writes the system screen-brightness settings and sets the brightness of a single
 * window. Writing Settings.System requires the app to hold permission to write system settings.
 */
package pridavio.util.system;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

public class BrightnessUtils {
	public static void setBrightness(ContentResolver cr, int value) {
		Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		// Values are on the 0 to 255 system scale; notifyChange tells observers of the brightness
		// URI about the change.
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, value);
		cr.notifyChange(uri, null);
	}

	public static void setAutoBrightness(ContentResolver cr, boolean auto) {
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE,
				auto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC // 自动调节
						: Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL); // 手动
	}

	/**
	 * view must already be attached through windowManager with WindowManager.LayoutParams, or the
	 * cast fails.
	 */
	public static void setWindowBrightness(WindowManager windowManager, View view, int brightness) {
		// 要改变屏幕亮度的View.
		android.view.WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();

		// 当前值 范围在0~255,
		// 将此值除以255 得到一个介于0到1的系数，该系数转为float与
		// WindowManager.LayoutParams.screenBrightness关联起来。

		float value = Float.valueOf(brightness) * (1f / 255f);
		// For example, 128 gives about 0.502. This changes only this window, not the system
		// setting.
		lp.screenBrightness = value;

		windowManager.updateViewLayout(view, lp);
	}

	public static boolean isAutoBrightness(ContentResolver aContentResolver) {
		boolean automaticBrightness = false;
		try {
			automaticBrightness = Settings.System.getInt(aContentResolver,
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			// A missing mode setting reads as manual, that is false.
			e.printStackTrace();
		}
		return automaticBrightness;
	}

	public static int getBrightness(ContentResolver aContentResolver) {
		// 30 is returned when the setting cannot be read.
		int screenBrightness = 30;
		try {
			screenBrightness = Settings.System.getInt(aContentResolver,
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return screenBrightness;
	}
}
