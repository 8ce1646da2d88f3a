/*
 * Background first load for the data page. It reuses the list cached under key 2 when present.
 * Otherwise it runs scanDataDirs, keeps only entries whose sizeText is not "0.0K" and caches that
 * filtered list. It then posts message 12.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.App;

import java.util.ArrayList;
import java.util.List;

class DataLoadTask implements Runnable {
	final DataScanPage owner;

	DataLoadTask( DataScanPage owner) {
		this.owner = owner;
	}

	public void run() {
		if (!App.getInstance().iconCache.containsKey(2)) {
			owner.dataList = owner.scanDataDirs();
			List nonEmpty = new ArrayList();
			for (int i = 0; i < owner.dataList.size(); i++) {
				// Entries shown as "0.0K" are dropped before caching, so the cache holds only the
				// filtered list.
				if (!((BackupEntry) owner.dataList.get(i)).sizeText.equals("0.0K")) {
					nonEmpty.add(owner.dataList.get(i));
				}
			}
			owner.dataList = nonEmpty;
			App.getInstance().iconCache.put(2, owner.dataList);
		} else {
			owner.dataList = (List) App.getInstance().iconCache.get(2);
		}
		owner.handler.sendEmptyMessage(12);
	}
}
