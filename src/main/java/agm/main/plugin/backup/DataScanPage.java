/*
 * Builds the data backup page. It lists game data folders from a fixed set of storage paths and,
 * recursively, from anywhere on external storage where a folder's name passes fileFilter's
 * isInstalled check. The constructor sets up views and filters, starts DataLoadTask, then binds
 * listeners. scanDataDirs runs on that thread, reports progress through handler, and
 * DataScanHandler shows dataList when message 12 arrives. Static helpers format sizes, measure and
 * delete folder trees, and list launchable apps.
 */
package agm.main.plugin.backup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.game.master.R;

import agm.main.adapter.DataManageAdapter;
import pridavio.util.ui.PageFlipper;
import pridavio.util.ui.PullToRefreshListView;

public class DataScanPage extends BasePage {
	/**
	 * Set to the most recently constructed page; DataScanHandler's progress branch reaches the
	 * views through it.
	 */
	public static DataScanPage instance;
	/**
	 * Takes a size in KiB: 2560 gives 2560/1024 = 2 and 512*10/1024 = 5, so "2.5M".
	 */
	public final static String formatSizeMb(int kbSize) {
		return kbSize / 1024 + "." + kbSize % 1024 * 10 / 1024 + "M";
	}

	/**
	 * Divides by 1000. For example, 2345 gives 2 and 345/100 = 3, so "2.3K"; any value below 100
	 * gives "0.0K".
	 */
	public final static String formatSizeKb(long size) {
		return size / 1000 + "." + size % 1000 / 100 + "K";
	}

	/**
	 * Keeps only installed applications for which the package manager returns a launch intent. The
	 * result holds ApplicationInfo objects in the manager's order.
	 */
	public static List getLaunchableApps(Context context) {
		PackageManager pacMag = context.getPackageManager();
		List infoList = pacMag.getInstalledApplications(PackageManager.GET_META_DATA);
		int count = infoList.size();
		List result = new ArrayList(count);
		for (Object o : infoList) {
			ApplicationInfo info = (ApplicationInfo) o;
			// 只有通过Intent获取的Activity才使有效的Activity
			if (pacMag.getLaunchIntentForPackage(info.packageName) != null) {
				result.add(info);
			}
		}
		return result;
	}

	/**
	 * True when path equals the storage root joined with one of dataPaths. scanFolder uses it so
	 * that folders scanDataDirs already lists are not walked again.
	 */
	private boolean isExcludedPath(String path) {
		int len = dataPaths.length;
		boolean result = false;
		for (int i = 0; i < len; i++) {
			if ((sdcardPath + dataPaths[i]).equals(path)) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * Deletes children first, since a directory must be empty before it can be deleted. The result
	 * reports only whether the top file was removed, and is false for null or missing files.
	 */
	public final static boolean deleteRecursively(File file) {
		boolean result = false;
		if (file != null && file.exists()) {
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (File f : files) {
						deleteRecursively(f);
					}
				}
			}

			result = file.delete();
		}

		return result;

	}

	/**
	 * Sums file lengths in bytes through all subfolders; a folder that cannot be listed adds 0.
	 */
	public final static long getFolderSize(File folderPath) {
		long folderSize = 0;
		File[] files = folderPath.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					folderSize += getFolderSize(file);
				} else {
					folderSize += file.length();
				}
			}
		}
		return folderSize;
	}

	public final static String formatSize(long size) {
		// Converts bytes to KiB for formatSizeMb: 2,621,440 bytes gives 2560, so "2.5M". The int
		// cast fits sizes below 2^31 KiB.
		return formatSizeMb((int) (size >> 10));
	}

	/**
	 * Paths relative to sdcardPath. scanDataDirs lists the children of each path, and scanFolder
	 * skips the paths themselves.
	 */
	private static final String[] dataPaths = { "/Android/data", "/Android/obb", "/data", "/gameloft/games", "/glu" };

	/**
	 * Static and replaced in initViews, so the latest page's filter is the one in use.
	 */
	public static DirectoryFilter dirFilter;

	PullToRefreshListView listView;
	DataManageAdapter adapter;
	public static InstalledAppFilter fileFilter;
	private View view;
	boolean allSelected;
	TextView adTitle, titleText;
	List dataList;
	/**
	 * BackupEntry objects the user has chosen, kept in step with each entry's selected flag.
	 */
	List selectedList = new ArrayList(10);
	/**
	 * Absolute storage root, set in initViews before any scan starts.
	 */
	private String sdcardPath;
	/**
	 * True from startScanThread or a refresh until message 12 clears it; while it is set,
	 * refreshes are ignored.
	 */
	public boolean scanning = false;
	static int dataCount;
	/**
	 * Static total shown in the title through formatSizeMb, which takes KiB; DataRefreshTask
	 * zeroes it.
	 */
	static int totalSize;

	int scannedCount;
	PageFlipper container;
	final Handler handler = new DataScanHandler(this);

	public DataScanPage(Activity activity, PageFlipper container) {
		super(activity, container);
		instance = this;
		this.container = container;
		// initViews sets sdcardPath, both filters and the adapter before the scan thread uses
		// them.
		initViews();
		startScanThread();
		bindListeners();

	}

	private void startScanThread() {
		// Set before the thread starts, so a pull-to-refresh during the first load is ignored.
		scanning = true;
		new Thread(new DataLoadTask( this)).start();
	}

	/**
	 * Walks the tree depth-first below folderPath over entries that dirFilter accepts. A folder
	 * whose name passes isInstalled becomes one BackupEntry and is not entered; other folders are
	 * searched deeper. Excluded data paths are skipped before they are counted.
	 */
	private void scanFolder(File folderPath, List result) {

		File[] files = folderPath.listFiles(dirFilter);
		if (files != null) {
			for (final File file : files) {
				String name = file.getName();
				if (isExcludedPath(file.getAbsolutePath())) {
					continue;
				}
				scannedCount++;

				if (fileFilter.isInstalled(name)) {
					// Entries whose length() is zero are not added.
					if (file.length() != 0)
						result.add(BackupEntry.create( activity, file));
				} else {

					scanFolder(file, result);
				}
			}
		}
	}

	private void initViews() {

		view = View.inflate(activity, R.layout.plug_normal_list, null);
		container.addView(view);

		adapter = new DataManageAdapter(activity);
		listView = (PullToRefreshListView) view.findViewById(R.id.normal_list);

		dataList = new ArrayList();

		// The install button is hidden, leaving select-all and delete.
		view.findViewById(R.id.plug_bottom_button_2).setVisibility(View.GONE);
		sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// The filters are created here, before startScanThread, because scanDataDirs and
		// scanFolder read them.
		fileFilter = new InstalledAppFilter( this, activity);
		dirFilter = new DirectoryFilter( this);
		adTitle = (TextView) view.findViewById(R.id.ad_title);
		container.findViewById(R.id.before_title_layout).setVisibility(View.VISIBLE);
		titleText = (TextView) container.findViewById(R.id.before_title_text);

	}

	private void bindListeners() {

		listView.setOnRefreshListener(new DataRefreshListener( this));
		view.findViewById(R.id.plug_bottom_button_1).setOnClickListener(new DataSelectAllListener( this));

		view.findViewById(R.id.plug_bottom_button_3).setOnClickListener(new DeleteClickListener( this));
		listView.setOnItemClickListener(new ItemClickListener( this));
	}
	
	/**
	 * First lists the fileFilter matches in each existing data path, sending a progress message
	 * per match. Then it walks the whole storage tree with scanFolder into the same result list.
	 */
	final List scanDataDirs() {
		List result = new ArrayList();
		// Reset here so both the first load and a refresh count from zero.
		scannedCount = 0;
		int len = dataPaths.length;
		for (int i = 0; i < len; i++) {
			File folder = new File(sdcardPath + dataPaths[i]);
			if (folder.exists()&&folder.isDirectory()) {
				File[] files = folder.listFiles(fileFilter);
				if (files == null) {
					continue;
				}
				for (File file : files) {
					scannedCount++;
					Message msg = new Message();
					msg.what = 2;
					msg.arg1 = scannedCount;
					// arg1 is a running count across all data paths, while arg2 is the length of
					// the current path's listing.
					msg.arg2 = files.length;
					handler.sendMessage(msg);
					if (file.length() != 0)
						result.add(BackupEntry.create( activity, file));
				}
			}
		}

		File sdcard = Environment.getExternalStorageDirectory();
		scanFolder(sdcard, result);


		return result;
	}

}
