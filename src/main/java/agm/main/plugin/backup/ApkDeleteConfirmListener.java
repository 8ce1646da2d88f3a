package agm.main.plugin.backup;

import android.content.DialogInterface;

class ApkDeleteConfirmListener implements DialogInterface.OnClickListener {
	final ApkDeleteClickListener owner;

	ApkDeleteConfirmListener( ApkDeleteClickListener owner) {
		this.owner = owner;
	}

	/**
	 * The dialog is dismissed, then deletion runs on the UI thread, which owns the adapter's list
	 * and the selection; ApkDeleteCallback then shows the result.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new ApkDeleteCallback( this).onDeleteDone(new ApkDeleteTask( this).deleteSelected());

	}
}
