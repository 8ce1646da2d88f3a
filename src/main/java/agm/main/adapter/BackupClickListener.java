/*
 * Starts a backup for one app row. The dialog is shown before the task is queued, and the same
 * listener goes to both BackupTask and BackupCallback so each reaches the adapter and its dialog.
 */
package agm.main.adapter;

import android.view.View;

import pridavio.util.task.AsyncTaskUtils;

class BackupClickListener implements View.OnClickListener{
	final FileBackupAdapter adapter;
	/**
	 * These values are copied from the row's item when the row is bound, so the backup targets
	 * that item even after the view is recycled.
	 */
	private final String packageName;
	private final String dataDir;
	private final String appName;
	private final String version;

	BackupClickListener(FileBackupAdapter pAdapter, String pPackageName, String pDataDir, String pAppName, String pVersion){
		this.adapter = pAdapter;
		this.packageName = pPackageName;
		this.dataDir = pDataDir;
		this.appName = pAppName;
		this.version = pVersion;
	}

	@Override
	public void onClick(View v) {
		adapter.progressDialog.show();
		AsyncTaskUtils.runAsync(new BackupTask(this, packageName, dataDir, appName, version), new BackupCallback(this));
	}

}
