/*
 * Splash screen shown at startup. onCreate sets a portrait, title-less layout, initialises
 * PhoneInfoStore, shows a network hint when offline, then hands startup to SplashUpdateSource and
 * SplashStartupCallback through AsyncTaskUtils. The other methods add a launcher shortcut, decide
 * whether to show the no-window tip activity, read the update JSON, and move on to MainActivity.
 */
package gamemaster.main.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import java.io.InputStream;

import org.game.master.R;
import org.json.JSONObject;

import agm.main.adapter.ListPagerAdapter;
import pridavio.util.DebugLog;

import pridavio.util.stats.PhoneInfoStore;
import pridavio.util.system.NetTools;
import pridavio.util.task.AsyncTaskUtils;

public class SplashActivity extends BaseActivity {

	/**
	 * These fields are package-private so other classes in this package can fill and read them;
	 * nothing in this file sets them.
	 */
	int forceUpdate;
	String updateUrl;
	int versionCode;
	String updateInfo;
	ViewPager pager;
	ListPagerAdapter pagerAdapter;

	/**
	 * Queries the launcher's favorites provider for a row whose title equals the app name. It
	 * returns true only when the cursor is non-null and has at least one row; a null cursor gives
	 * false.
	 */
	public boolean shortcutExists() {
		String AUTHORITY = "com.android.launcher2.settings";
		ContentResolver resolver = getContentResolver();
	    final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
	    Cursor c = resolver.query(CONTENT_URI, new String[] { "title", "iconResource" }, "title=?",
	            new String[] { getString(R.string.app_name)}, null);

	    // The cursor is closed on both paths, so none is left open.
	    if (c != null && c.getCount() > 0) {
	    	c.close();
	    	System.out.println("已创建");
	        return true;
	    }
	    if (c != null) {
	        c.close();
	    }
	    return false;
	}
	
	  /**
	   * Marks first_run false in preferences, then broadcasts the launcher install-shortcut action
	   * only when shortcutExists finds no matching shortcut. The flag is written even when no
	   * broadcast is sent.
	   */
	  final void createShortcut() {
		    getSharedPreferences("first_run", 0).edit().putBoolean("first_run", false).commit();
		    if (!shortcutExists()) {
		      Intent installIntent = new Intent();
		      installIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		      installIntent.putExtra("android.intent.extra.shortcut.NAME", getString(R.string.app_name));
		      installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", ShortcutIconResource.fromContext(this, R.drawable.app_icon));
		      // duplicate false asks the launcher not to add a second icon with the same name.
		      installIntent.putExtra("duplicate", false);
		      // The shortcut launches this splash activity, so a start from the icon begins the
		      // startup flow here.
		      Intent shortcutIntent = new Intent(this, SplashActivity.class);
		      installIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
		      sendBroadcast(installIntent);
		    }
	  }
	
	/**
	 * Starts MIUINoWindowTipActivity only while the v5_window key is absent from sb_hacker;
	 * MiuiSettingsListener writes that key. A device with no http.agent property, or one without
	 * the checked marker, never sees the tip.
	 */
	final void checkMiuiWindowTip() {
		final SharedPreferences settings = getSharedPreferences("sb_hacker",
				Context.MODE_PRIVATE);
		// 已经不是第一次运行 不显示提示
		if (!settings.contains("v5_window")) {
			String agent = System.getProperty("http.agent");
			if (agent == null || !agent.contains("MIUI/3")) {
				return;
			}
			final Intent intent = new Intent(getApplicationContext(),
					MIUINoWindowTipActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}
	  
    /**
     * Returns null when there is no stream, the body is empty, or anything throws.
     * Otherwise it returns the body decoded as UTF-8 JSON. Callers must handle null.
     */
    protected JSONObject fetchUpdateJson() {
    	// This stays null unless a non-empty body is read and parses, so every failure path ends
    	// in the null return.
    	JSONObject updateJson = null;
        try {
            InputStream in = NetTools.openUrlStream(" https://appvendor.example/update/gamemaster.txt");
            if (in != null) {
                String json = new String(NetTools.readAll(in), "UTF-8");
                // An empty body is logged and skipped rather than passed to JSONObject, which
                // would throw on it.
                if (json.length() == 0) {
                    DebugLog.logIfEnabled("SplashActivity", "获取数据长度为0，未有插件更新。");
                    //如果内容为空，升级下载路径为空，返回错误
                } else {
                    //获取升级路径等信息
                	updateJson = new JSONObject(json);
                }
            } else {
                DebugLog.logIfEnabled("SplashActivity", "未获取到数据。");
            }
        } catch (Exception e) {
            DebugLog.logIfEnabled("SplashActivity", "异常或没有更新。。" + e.toString());
            e.printStackTrace();
        }
        return updateJson;
    }
    
	/**
	 * Opens MainActivity with the fade animation over the held splash, then finishes this
	 * activity.
	 */
	public void openMainActivity() {
		Intent intent = new Intent();
		intent.setClass(SplashActivity.this, MainActivity.class);
		startActivity(intent);
		// 淡入效果
		overridePendingTransition(R.anim.fade, R.anim.hold);
		// Finishing removes the splash from the back stack, so pressing back in MainActivity does
		// not return here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// super.onCreate runs BaseActivity's setup, which repeats the window settings and
		// registers this activity with MainService.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash);
		PhoneInfoStore.init(this);
		if (!NetTools.isNetworkAvailable(this)) {
			// The offline hint only appears; the background startup below still runs.
			findViewById(R.id.check_net_layout).setVisibility(View.VISIBLE);
		}
		// The startup work runs off the main thread, so onCreate returns without blocking the UI
		// while network data is fetched.
		AsyncTaskUtils.runAsync(new SplashUpdateSource(this), new SplashStartupCallback(this));	
	}
}
