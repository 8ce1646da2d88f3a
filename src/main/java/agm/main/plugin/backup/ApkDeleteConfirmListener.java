package agm.main.plugin.backup;

import pridavio.util.task.AsyncTaskUtils;

import android.content.DialogInterface;

class ApkDeleteConfirmListener implements DialogInterface.OnClickListener {
	final ApkDeleteClickListener owner;

	ApkDeleteConfirmListener( ApkDeleteClickListener owner) {
		this.owner = owner;
	}

	/**
	 * The dialog is dismissed before deletion runs off the UI thread; ApkDeleteCallback receives
	 * the result.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AsyncTaskUtils.runAsync(new ApkDeleteTask( this), new ApkDeleteCallback( this));

	}
}
