package agm.main;

import app.main.setting.BootReceiver;
import app.main.setting.MemoryCleaner;
import app.main.setting.NotificationHelper;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's long-lived service: every screen registers with it, and exitApp ends them all.
 */
public class MainService extends Service {

	public static MainService instance;
	private static final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Both show the root prompt (RootPromptRunnable) from the service.
	 */
	public static Runnable noRootRunnable = new RootPromptRunnable();
	public static Runnable task = noRootRunnable;

	/**
	 * Null until the service has been created.
	 */
	public static MainService getInstance() {
		return instance;
	}

	public static void registerActivity(Activity activity) {
		activities.add(activity);
	}

	public static void unregisterActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every registered screen and stops the service.
	 */
	public void exitApp() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
		stopSelf();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// the float window lives as long as the service; callers then reach it with getInstance(null)
		FloatController.instance = new FloatController(this);
		NotificationHelper.getInstance(this).showNotification();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if ("notify_msize".equals(action)) {
			// the notification's "click to show float": the float icon comes back over whatever is in front
			FloatController.getInstance(this).switchToView(FloatController.VIEW_ICON);
		}
		if (BootReceiver.bootAction.equals(action)) {
			// started at boot: the auto-clean schedule comes back when it is on
			MemoryCleaner.getInstance(this).scheduleClean();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// the app's exit: the float window goes with the service
		FloatController.instance.release();
		NotificationHelper.getInstance(this).cancelNotification();
		instance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
