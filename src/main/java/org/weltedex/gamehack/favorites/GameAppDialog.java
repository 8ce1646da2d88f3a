/*
 * Shows a system-alert dialog with a grid of installed non-system apps whose package names contain
 * none of SKIP_PREFIXES. show starts LoadAppsTask to fill the adapter off the main thread,
 * CancelListener stops a running load, and ItemClickListener launches the chosen app through
 * launchApp. The inflated content and its adapter live as long as this object and are moved into a
 * new AlertDialog on each show.
 */
package org.weltedex.gamehack.favorites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.game.master.R;

public class GameAppDialog {

	// Package name fragments of apps that are never offered as games.
	public static final String[] SKIP_PREFIXES = new String[] {
			"com.android.",
			"com.htc.",
			"com.motorola.",
			"com.huawei.",
			"com.taobao.",
			"com.sonyericsson.",
			"com.lenovo.",
			"com.sec.android.",
			"com.zte.",
			"com.qq.",
			"com.renren.",
			"com.qihoo360",
			"com.google.",
			"com.samsung.",
			"weltedex",
			"com.saitesoft.",
			"com.chaozh.",
			"com.tencent.",
			"com.UCMobile",
			"com.mxtech.",
			"wochacha",
			"Camera360",
			"com.kugou.",
			".launcher",
			".browser",
			"com.wandoujia.",
			"com.moji.",
			"com.miui.",
			"com.autonavi.",
			"cn.mc.sq",
			"com.cih.",
			"com.speedsoftware.",
			"com.bel.android",
			"com.sogou",
			"com.lbe.",
			"eu.chainfire.",
			"com.iflytek.",
			"com.qihoo.",
			"com.nd.",
			"cn.etouch.",
			"com.alensw.",
			"com.clov4r.android",
			"com.lingdong.",
			"com.qidian.",
			"com.adobe",
			"com.sds.",
			"com.sina.",
			"com.jiubang.go",
			"com.changba",
			"com.baidu.",
			"com.sankuai.",
			"com.mt.",
			"jp.naver.line",
			"com.noshufou",
			"com.estrongs",
			"com.qiyi",
			"com.duomi",
			"com.when.",
			"com.keramidas",
			"com.instagram",
			"com.facebook.",
			"pj.",
			"com.immomo",
			"com.twitter",
			"cn.msn.",
			"com.mymoney",
			"qsbk.app",
			"com.tigerknows",
			"com.evernote",
			"com.pplive",
			".dict",
			"qvod",
			"cn.opda",
			"dopool.player",
			".video",
			"youku",
			"blovestorm",
			"com.dragon",
			".sogou"
	};

	/**
	 * Inflated once in the constructor and reused by every dialog that show builds.
	 */
	final FrameLayout content;
	final GameAppAdapter adapter;
	private AlertDialog.Builder dialogBuilder;
	AlertDialog dialog;
	/**
	 * Current or last app load; null before the first show and after a cancel during loading.
	 */
	LoadAppsTask loadTask;

	public GameAppDialog(Context context) {
		dialogBuilder = new AlertDialog.Builder(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		content = (FrameLayout) inflater.inflate(R.layout.game_apps_grid,
				null);

		adapter = new GameAppAdapter(context);
		GridView gameGridView = (GridView) content.findViewById(R.id.game_grid);
		gameGridView.setAdapter(adapter);
		gameGridView.setOnItemClickListener(new ItemClickListener(this));
	}

	// Collects up to count listable apps; count <= 0 means no limit.
	public static List loadApps(PackageManager pm, int count) {
		List mApps;
		List installed = pm.getInstalledApplications(0);
		int i = 0, l, size;
		ApplicationInfo info;
		if (installed == null)
			installed = new ArrayList<ApplicationInfo>();
		size = installed.size();
		// Example: with 120 installed apps, a count of 0 or 200 becomes 120, while 10 stays 10.
		if (count <= 0) {
			count = size;
		} else {
			if (count > size) {
				count = size;
			}
		}
		mApps = new ArrayList(count);
		l = 0;
		// Apps rejected by isListable do not use up the limit, so the scan goes on until count
		// apps are kept or the list ends.
		for (; i < size && l < count; i++) {
			info = (ApplicationInfo) installed.get(i);
			if (isListable(info)) {
				mApps.add(new GameAppInfo(pm, info));
				l++;
			}

		}
		return mApps;
	}

	public static void launchApp(Context context, ApplicationInfo memberInfo) {

		try {
			Intent intent;
			PackageManager packageManager = context.getPackageManager();
			// getLaunchIntentForPackage returns null for a package without a launcher activity, so
			// addFlags throws and the catch below tries an explicit MAIN/LAUNCHER intent for the
			// package.
			intent = packageManager
					.getLaunchIntentForPackage(memberInfo.packageName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} catch (Exception localException) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(memberInfo.packageName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (Exception ex) {
				// If both starts fail, the error is only printed and nothing is launched.
				ex.printStackTrace();
			}
		}

	}

	private final static boolean isListable(ApplicationInfo info) {
        // System apps are excluded whatever their package name.
        if ((info.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
            final String packageName = info.packageName;
            for (int i = 0; i < SKIP_PREFIXES.length; i++) {
				// contains matches anywhere in the name, so fragments such as ".video" or "qvod"
				// exclude any package holding them, not only those starting with them.
				if (packageName.contains(SKIP_PREFIXES[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

	public void show() {
		dialogBuilder.setTitle(R.string.choose_games);
		dialogBuilder.setOnCancelListener(new CancelListener(this));
		// A load starts only when none exists or the last one finished; a pending or running load
		// keeps filling the same adapter.
		if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
			loadTask = (LoadAppsTask) new LoadAppsTask(this)
					.execute(content.getContext().getPackageManager());
		}
		// A view has one parent: shown again, the content leaves the earlier dialog first.
		if (content.getParent() != null)
			((ViewGroup) content.getParent()).removeView(content);
		dialogBuilder.setView(content);
		// Each show creates a new AlertDialog and replaces the field that ItemClickListener
		// dismisses.
		dialog = dialogBuilder.create();
		// TYPE_SYSTEM_ALERT lets the dialog appear over other apps from a non-activity context; it
		// needs the overlay permission.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
