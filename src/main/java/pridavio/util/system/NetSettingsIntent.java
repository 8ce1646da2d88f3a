package pridavio.util.system;

import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's mobile network settings, where mobile data is switched by hand.
 */
public class NetSettingsIntent {
	/**
	 * Started from the service, so it opens in a task of its own.
	 */
	public static Intent create() {
		return new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
