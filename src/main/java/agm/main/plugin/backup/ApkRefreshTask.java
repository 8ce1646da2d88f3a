/*
 * Pull-to-refresh rescan that ignores the cache. It resets the list, selection, counters and
 * progress count, rescans external storage, overwrites cache key 1 and posts message 11.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.App;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

class ApkRefreshTask implements Runnable {
	final ApkRefreshListener owner;

	ApkRefreshTask( ApkRefreshListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.owner.apks = new ArrayList();
		owner.owner.selectedList.clear();
		ApkScanPage.installedCount = 0;
		ApkScanPage.newCount = 0;
		owner.owner.scannedCount = 0;
		File dirfile = Environment.getExternalStorageDirectory();

		owner.owner.apks = owner.owner.scanDirectory(dirfile);

		App.getInstance().iconCache.put(1, owner.owner.apks);

		owner.owner.handler.sendEmptyMessage(11);
	}
}
