package agm.main.service;

import android.app.Activity;

/**
 * Start-up work of the app: reports the day's visit in the background.
 */
public class AppInitializer {

	public static void init(Activity activity) {
		new Thread(new VisitReporter(activity.getApplicationContext())).start();
	}
}
