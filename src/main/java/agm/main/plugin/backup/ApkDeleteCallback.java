/*
 * Runs after the selected APKs are deleted and refreshes the scan page's summary title and list.
 */
package agm.main.plugin.backup;

import org.game.master.R;

import pridavio.util.task.ResultCallback;

class ApkDeleteCallback implements ResultCallback {
	final ApkDeleteConfirmListener owner;

	ApkDeleteCallback( ApkDeleteConfirmListener owner) {
		this.owner = owner;
	}

	public void onResult(Object result) {
		onDeleteDone( (Void) result);
	}

	public void onDeleteDone(Void unused) {
		// The total is installedCount plus newCount, not apks.size(), so it agrees with the
		// counters the delete just decremented.
		owner.owner.owner.adTitle.setText(owner.owner.owner.activity.getString(R.string.found_apk, ApkScanPage.installedCount + ApkScanPage.newCount, ApkScanPage.installedCount, ApkScanPage.newCount));
		owner.owner.owner.adapter.notifyDataSetChanged();
	}
}
