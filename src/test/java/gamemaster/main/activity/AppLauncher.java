package gamemaster.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's host here: starts the launcher activity in Robolectric, follows each activity the app
 * starts, prints its name and saves a screenshot of each screen under target/screens/.
 * Run it with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// The splash as it first shows: its startup work is held until it is saved, as on a first
		// run the intro pages replace it once that work answers.
		PausedExecutorService startup = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(startup);
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		save(activity, "SplashActivity");
		ShadowPausedAsyncTask.overrideExecutor(null);
		startup.runAll();
		for (int i = 0; activity != null && i < 10; i++) {
			System.out.println("activity: " + activity.getClass().getName());
			startServices();
			Intent next = null;
			for (int t = 0; next == null && t < 200; t++) {
				Thread.sleep(50);
				startServices();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = shadowOf(activity).getNextStartedActivity();
				if (next == null && activity instanceof SplashActivity && ((SplashActivity) activity).pager != null) {
					tapLastPage((SplashActivity) activity);
				}
			}
			if (!(activity instanceof SplashActivity)) {
				save(activity, activity.getClass().getSimpleName());
			}
			activity = next == null ? null : Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
	}

	static final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();

	/** As the system does, creates each service the app starts and hands it the start intent. */
	static void startServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			if (!services.containsKey(name)) {
				services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
			}
			services.get(name).withIntent(intent).startCommand(0, 0);
		}
	}

	/** A user passes the intro pages by tapping the last one, saved once the pager has settled there. */
	static void tapLastPage(SplashActivity activity) throws Exception {
		activity.pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		save(activity, "SplashActivity-intro");
		ViewGroup pager = activity.pager;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				pager.getChildAt(i).performClick();
			}
		}
	}

	static void save(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
