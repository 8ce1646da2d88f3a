/*
 * Decides what the splash screen does once the update check returns a JSON object or null. A
 * forced update already saved in the "update" preferences, or a fetched one with Force equal to 1,
 * shows a non-cancelable dialog whose buttons download or exit. Otherwise startup goes on: intro
 * pages on first run, else straight to the main activity. The listeners created here keep this
 * callback as owner and reach the splash activity through it.
 */
package gamemaster.main.activity;

import agm.main.adapter.ListPagerAdapter;
import agm.main.service.AppInitializer;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.game.master.R;
import org.json.JSONException;
import org.json.JSONObject;

import pridavio.util.task.ResultCallback;

class SplashStartupCallback implements ResultCallback {
	final SplashActivity activity;

	SplashStartupCallback(SplashActivity activity) {
		this.activity = activity;
	}

	private void showIntroPages() {
		// Runs before the first-run check, so both the intro path and the direct path are
		// initialized.
		AppInitializer.init(activity);
		// 第一次启动
		if (activity.getSharedPreferences("first_run", 0)
				.getBoolean("first_run", true)) {

			activity.checkMiuiWindowTip();
			activity.createShortcut();

			activity.setContentView(R.layout.activity_splash);
			activity.pager = (ViewPager) activity.findViewById(R.id.splash_viewpager);

			// Three intro pages, and only the third gets a click listener, so tapping it is the
			// only way out of the intro here.
			List<View> pagers = new ArrayList<View>();
			View page1 = View.inflate(activity, R.layout.item_splash01, null);
			pagers.add(page1);
			View page2 = View.inflate(activity, R.layout.item_splash02, null);
			pagers.add(page2);
			View page3 = View.inflate(activity, R.layout.item_splash03, null);
			page3.setOnClickListener(new IntroPageFinishListener(this));
			pagers.add(page3);

			activity.pagerAdapter = new ListPagerAdapter(activity, pagers);
			activity.pager.setAdapter(activity.pagerAdapter);
		}
		else {
			proceedToMain();
		}
	}

	/**
	 * Shared exit from the splash flow, called directly for returning users and through
	 * IntroPageFinishListener from the last intro page.
	 */
	final void proceedToMain() {
		activity.openMainActivity();
	}

	@Override
	public void onResult(Object result) {
		JSONObject jsObject = (JSONObject) result;
		handleUpdateResponse(jsObject);
	}

	public void handleUpdateResponse(JSONObject jsObject) {
		// A saved isForce of 1 wins over the new response, even a null one, and the dialog is
		// rebuilt from the saved UpdateInfo, Url and VersionCode, with a built-in fallback URL if
		// none was saved.
		if (activity.getSharedPreferences("update", 0).getInt("isForce", 0) == 1) {
			activity.updateInfo = activity.getSharedPreferences("update", 0).getString(
					"UpdateInfo", "");
			activity.updateUrl = activity.getSharedPreferences("update", 0).getString("Url",
					"https://updates.example/download/update/GameHacker_2.0.1.apk");
			activity.versionCode = activity.getSharedPreferences("update", 0).getInt("VersionCode",
					0);
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle(R.string.version_update);
			dialog.setMessage(activity.updateInfo);
			dialog.setNegativeButton(R.string.exit, new ForceUpdateExitListener(this));
			dialog.setPositiveButton(R.string.update_atonce,
					new ForceUpdateDownloadListener(this));
			// With no cancel, back cannot dismiss the dialog; only exit or download leave it.
			dialog.setCancelable(false);
			dialog.show();
		}
		else if (jsObject == null) {
			showIntroPages();
		}
		else {
			try {
				// A missing key or a wrong type throws JSONException, which is caught below and
				// continues startup instead of blocking.
				activity.forceUpdate = jsObject.getInt("Force");
				activity.updateUrl = jsObject.getString("Url");
				activity.updateInfo = jsObject.getString("UpdateInfo");
				activity.versionCode = jsObject.getInt("VersionCode");
				if (activity.forceUpdate == 1) {
					// Saving all four values sends later launches into the saved-update branch
					// above, even when the next check returns null.
					activity.getSharedPreferences("update", 0).edit()
							.putInt("isForce", activity.forceUpdate)
							.commit();
					activity.getSharedPreferences("update", 0).edit()
							.putInt("VersionCode", activity.versionCode)
							.commit();
					activity.getSharedPreferences("update", 0).edit()
							.putString("UpdateInfo", activity.updateInfo)
							.commit();
					activity.getSharedPreferences("update", 0).edit()
							.putString("Url", activity.updateUrl)
							.commit();
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
					dialog.setTitle(R.string.version_update);
					dialog.setMessage(activity.updateInfo);
					dialog.setNegativeButton(R.string.exit, new FetchedForceUpdateExitListener(this));
					dialog.setPositiveButton(R.string.update_atonce,
							new FetchedForceUpdateDownloadListener(this));
					dialog.setCancelable(false);
					dialog.show();
				} else {
					showIntroPages();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showIntroPages();
			}
		}
	}
}
