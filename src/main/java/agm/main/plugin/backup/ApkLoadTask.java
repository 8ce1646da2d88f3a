/*
 * Background task for the page's first load. It reuses the APK list cached under key 1 when
 * present; otherwise it resets the selection and counters, scans external storage and caches the
 * result. Either way it posts message 11.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.App;

import android.os.Environment;

import java.io.File;
import java.util.List;

class ApkLoadTask implements Runnable {
	final ApkScanPage owner;

	ApkLoadTask( ApkScanPage owner) {
		this.owner = owner;
	}

	public void run() {
		if (App.getInstance().iconCache.containsKey(1)) {
			owner.apks = (List) App.getInstance().iconCache.get(1);
		} else {
			// The selection and counters are reset only on a fresh scan, because parseArchive
			// increments the counters again.
			owner.selectedList.clear();
			ApkScanPage.installedCount = 0;
			ApkScanPage.newCount = 0;

			File dirfile = Environment.getExternalStorageDirectory();

			owner.apks = owner.scanDirectory(dirfile);

			App.getInstance().iconCache.put(1, owner.apks);
		}

		owner.handler.sendEmptyMessage(11);
	}
}
