/*
 * Builds the APK management page: a list of APK files found anywhere on external storage, with
 * select-all, delete and install buttons. The constructor inflates the views, starts ApkLoadTask
 * on a new thread and binds the listeners. The scan threads fill apks through scanDirectory and
 * addApk and send progress and completion messages to handler, which ApkScanHandler applies. apks,
 * selectedList and the static installedCount and newCount are shared by the scan tasks, the
 * handler and the button listeners. loadPackageInfo and the two static getters pass one APK's
 * label and icon to ApkInfo through static fields.
 */
package agm.main.plugin.backup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.game.master.R;

import agm.main.adapter.ApkManageAdapter;
import pridavio.util.ui.PageFlipper;
import pridavio.util.ui.PullToRefreshListView;

/**
 * apk管理界面
 */
public class ApkScanPage extends BasePage {
	/**
	 * Set to the most recently constructed page; ApkScanHandler reaches titleText through it.
	 */
	public static ApkScanPage instance;
	ApkManageAdapter adapter;
	PullToRefreshListView listView;
	TextView adTitle, titleText;
	/**
	 * Holds ApkInfo entries. scanDirectory appends to this list and returns it, and the load tasks
	 * assign that result back.
	 */
	List apks = new ArrayList();
	boolean allSelected;
	private View view;
	/**
	 * Counts top-level storage folders entered so far, for progress messages; ApkRefreshTask
	 * resets it.
	 */
	int scannedCount;
	final Handler handler = new ApkScanHandler(this);
	/**
	 * ApkInfo entries the user has chosen, kept in step with each entry's selected flag.
	 */
	List selectedList = new ArrayList();
	/**
	 * Totals of scanned APKs split by installed state. ApkInfo.parseArchive increments them and
	 * deletion decrements them.
	 */
	public static int installedCount, newCount;
	/**
	 * Set by a refresh before its thread starts and cleared by the handler's message 11, so
	 * refreshes cannot overlap.
	 */
	public boolean loading = false;
	/**
	 * Hold the result of the last loadPackageInfo call for parseArchive to read.
	 */
	private static Drawable appIcon;
	private static CharSequence appLabel;
	Activity activity;
	PageFlipper container;

	public ApkScanPage(Activity activity, PageFlipper container) {
		super(activity, container);
		instance = this;
		this.activity = activity;
		this.container = container;

		// initViews runs first because bindListeners dereferences view and listView, and the
		// handler's completion message uses adapter and listView.
		initViews();
		startScanThread();
		bindListeners();
	}

	private void startScanThread() {
		new Thread(new ApkLoadTask( this)).start();
	}

	private void bindListeners() {
		listView.setOnRefreshListener(new ApkRefreshListener( this));

		listView.setOnItemClickListener(new ApkItemClickListener( this));

		view.findViewById(R.id.plug_bottom_button_1).setOnClickListener(new ApkSelectAllListener( this));

		view.findViewById(R.id.plug_bottom_button_3).setOnClickListener(new ApkDeleteClickListener( this));

		view.findViewById(R.id.plug_bottom_button_2).setOnClickListener(new ApkInstallClickListener( this));
	}

	private void initViews() {
		view = View.inflate(activity, R.layout.plug_normal_list, null);
		container.addView(view);
		apks = new ArrayList();

		adapter = new ApkManageAdapter(activity);

		listView = (PullToRefreshListView) view.findViewById(R.id.normal_list);

		adTitle = (TextView) view.findViewById(R.id.ad_title);

		container.findViewById(R.id.before_title_layout).setVisibility(View.VISIBLE);

		titleText = (TextView) container.findViewById(R.id.before_title_text);
	}

	/**
	 * Walks the tree depth-first and appends every file that passes isApkFile to apks, then
	 * returns that same list. The recursive calls' return values are unused because every call
	 * adds to the shared field.
	 */
	public List scanDirectory(File dir) {

		if (dir.isDirectory()) {

			File[] children = dir.listFiles();

			// listFiles returns null for a folder that cannot be read, so such folders are
			// skipped.
			if (children != null) {

				for (File child : children) {
					if (child.isDirectory()) {
						// Only direct children of the storage root send progress. arg2 counts
						// every root entry, files included; with 12 root entries the titles go
						// 1/12, 2/12 and so on.
						if (child.getParentFile().getPath().equals(Environment.getExternalStorageDirectory().getPath())) {
							++scannedCount;
							Message mes = new Message();
							mes.what = 1;
							mes.arg1 = scannedCount;
							mes.arg2 = Environment.getExternalStorageDirectory().list().length;
							handler.sendMessage(mes);
						}
						scanDirectory(child);
					} else if (isApkFile(child)) {
						addApk(child);
					}
				}
			}
		}
		return apks;
	}

	public void addApk(File f) {
		ApkInfo apk = ApkInfo.parseArchive( activity, f);

		// A null result means the archive could not be parsed, so the file is left out.
		if (apk != null) {
			apks.add(apk);
		}

	}

	public boolean isApkFile(File f) {

		// The suffix test ignores case, so "GAME.APK" matches.
		return f.getName().toLowerCase().endsWith("apk");
	}

	public static Intent createInstallIntent(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// ACTION_VIEW with a file URI and the package-archive MIME type asks the system installer
		// to open the file.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		return intent;
	}
	
	public static Drawable getAppIcon(){
		return appIcon;
	}
	
	//dynamic load packge
	public static void loadPackageInfo(Context context, String apkpath) {
		// Uses reflection on PackageParser to parse the archive and get its ApplicationInfo. A new
		// AssetManager pointed at the archive then backs a Resources object built with this
		// context's metrics and configuration, so the label and icon resource ids resolve inside
		// the APK.
		try {
			Class<?> parserClass = Class.forName("android.content.pm.PackageParser");
			Constructor pkgParserCon = parserClass.getConstructor(new Class[] { String.class });
			Object pkgParser = pkgParserCon.newInstance(new Object[] { apkpath });

			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();

			// The four-argument parsePackage is looked up by exact parameter types; if it is
			// absent, the exception goes to the catch below.
			Method parsePackage = parserClass.getDeclaredMethod("parsePackage", new Class[] { File.class, String.class, DisplayMetrics.class, int.class });
			Object pkg = parsePackage.invoke(pkgParser, new Object[] { new File(apkpath), apkpath, metrics, 0 });

			Field appInfoField = pkg.getClass().getDeclaredField("applicationInfo");
			ApplicationInfo appInfo = (ApplicationInfo) appInfoField.get(pkg);

			Class<?> assetMagCls = Class.forName("android.content.res.AssetManager");
			Constructor assetMagCons = assetMagCls.getConstructor((Class[]) null);
			Object assetMag = assetMagCons.newInstance((Object[]) null);
			Method addAssetPath = assetMagCls.getDeclaredMethod("addAssetPath", new Class[] { String.class });
			addAssetPath.invoke(assetMag, new Object[] { apkpath });
			Resources res = context.getResources();
			Constructor resCons = Resources.class.getConstructor(new Class[] { assetMag.getClass(), res.getDisplayMetrics().getClass(), res.getConfiguration().getClass() });
			Object resObj = resCons.newInstance(assetMag, res.getDisplayMetrics(), res.getConfiguration());

			// A zero id means the manifest declares no label or icon, so that static field is not
			// assigned.
			if (appInfo.labelRes != 0) {
				appLabel = ((Resources) resObj).getText(appInfo.labelRes);
			}

			if (appInfo.icon != 0) {
				appIcon = ((Resources) resObj).getDrawable(appInfo.icon);
			}

		} catch (Exception e) {
			// Any failure is caught and printed, so parseArchive continues with whatever the
			// getters return.
			e.printStackTrace();
		}
	}

	public static CharSequence getAppLabel() {
		return appLabel;
	}

}
