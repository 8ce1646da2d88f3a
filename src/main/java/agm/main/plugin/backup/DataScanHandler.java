/*
 * Receives messages from the data scan threads and updates the data page's views.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.MoreActivity;

import android.os.Handler;
import android.os.Message;

import org.game.master.R;

class DataScanHandler extends Handler {
	final DataScanPage owner;

	DataScanHandler(DataScanPage dataScanPage) {
		this.owner = dataScanPage;
	}

	public void handleMessage(Message msg) {
		// Message 2 carries the running count in arg1 and the current folder's entry count in
		// arg2. Both titles show the same progress text.
		if (msg.what == 2) {
			int scanned = msg.arg1;
			int total = msg.arg2;
			DataScanPage.instance.titleText.setText(MoreActivity.getInstance().getString(R.string.sc_file, scanned, total));
			DataScanPage.instance.adTitle.setText(MoreActivity.getInstance().getString(R.string.sc_file, scanned, total));
		}
		// Message 12 marks a finished load. It shows the entry count and totalSize formatted by
		// formatSizeMb, binds dataList, shows flipper child 1, resets the header and clears
		// scanning.
		if (msg.what == 12) {
			owner.adTitle.setText(owner.activity.getString(R.string.found_data, owner.dataList.size(), DataScanPage.formatSizeMb(DataScanPage.totalSize)));
			owner.adapter.setItems(owner.dataList);
			owner.listView.setAdapter(owner.adapter);
			owner.container.setDisplayedChild(1);
			owner.listView.resetHeader();
			owner.scanning = false;
		}
		super.handleMessage(msg);
	}
}
