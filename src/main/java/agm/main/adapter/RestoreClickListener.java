/*
 * Opens the list of saved backups for one package by asking the file backup page, reached through
 * the MoreActivity singleton, to show them.
 */
package agm.main.adapter;

import gamemaster.main.activity.MoreActivity;

import android.view.View;

class RestoreClickListener implements View.OnClickListener {
	final FileBackupAdapter adapter;
    private final String packageName;

    RestoreClickListener(FileBackupAdapter pAdapter, String pPackageName) {
    	this.adapter = pAdapter;
        this.packageName = pPackageName;
    }

	@Override
	public void onClick(View v) {
		MoreActivity.getInstance().pagerAdapter.fileBackupPage.showBackups(packageName);
	}

}
