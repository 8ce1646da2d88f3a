/*
 * Base activity that gives each subclass a portrait, title-less window and keeps MainService
 * informed. Each instance registers in onCreate, unregisters in onDestroy, and starts the service
 * on every onStart.
 */
package gamemaster.main.activity;

import agm.main.MainService;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class BaseActivity extends Activity {

	public static String tag = "BaseActivity";

	protected View findView(int id) {
		return findViewById(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this runs ahead of
		// super.onCreate and of any setContentView in a subclass.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		MainService.registerActivity(this);
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void onDestroy() {
		MainService.unregisterActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		// Starting a service that is already running only delivers another start request and does
		// not create a second instance, so repeating this on each onStart is harmless.
		startService(new Intent(this,MainService.class));
		super.onStart();
	}

}
