/*
 * Receives messages from the scan threads and updates the APK page's views.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.MoreActivity;

import android.os.Handler;
import android.os.Message;

import org.game.master.R;

class ApkScanHandler extends Handler {
	final ApkScanPage owner;

	ApkScanHandler( ApkScanPage owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		// Message 1 carries the scanned count in arg1 and the total in arg2. Both title views show
		// the same progress text.
		if (msg.what == 1) {
			int scanned = msg.arg1;
			int total = msg.arg2;
			ApkScanPage.instance.titleText.setText(MoreActivity.getInstance().getString(R.string.sc_file, scanned, total));
			owner.adTitle.setText(MoreActivity.getInstance().getString(R.string.sc_file, scanned, total));
		}
		
		// Message 11 marks a finished load. It binds apks to the list, shows flipper child 1,
		// resets the refresh header and clears loading so a refresh is accepted again.
		if (msg.what == 11) {
			owner.adTitle.setText(owner.activity.getString(R.string.found_apk, owner.apks.size(), ApkScanPage.installedCount, ApkScanPage.newCount));
			owner.adapter.setItems(owner.apks);
			owner.listView.setAdapter(owner.adapter);
			owner.container.setDisplayedChild(1);
			owner.listView.resetHeader();
			owner.loading = false;
		}
		super.handleMessage(msg);
	}
}
