/*
 * Pull-to-refresh rescan for the data page. It resets the progress count and the static totalSize,
 * rescans without the cache, drops entries shown as "0.0K", overwrites cache key 2 and posts
 * message 12.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.App;

import java.util.ArrayList;
import java.util.List;

class DataRefreshTask implements Runnable {
	final DataRefreshListener owner;

	DataRefreshTask( DataRefreshListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.owner.scannedCount = 0;
		// Zeroed before the scan so the title's total covers only this scan's results.
		DataScanPage.totalSize = 0;
		List list = owner.owner.scanDataDirs();
		List nonEmpty = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			if (!((BackupEntry) list.get(i)).sizeText.equals("0.0K")) {
				nonEmpty.add(list.get(i));
			}
		}
		owner.owner.dataList = nonEmpty;

		App.getInstance().iconCache.put(2, owner.owner.dataList);
		owner.owner.handler.sendEmptyMessage(12);
	}
}
