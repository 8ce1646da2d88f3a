package agm.main.adapter;

import android.view.View;

import agm.main.model.AppDetail;

import pridavio.util.task.AsyncTaskUtils;

class ReversionClickListener implements View.OnClickListener {
	final BackupPopupAdapter adapter;
	private final  AppDetail appDetail;

	ReversionClickListener(BackupPopupAdapter pAdapter, AppDetail pChild) {
		adapter = pAdapter;
		appDetail = pChild;
	}

	@Override
	public void onClick(View v) {
		// The dialog is shown before the restore starts; ReversionCallback gets the task's
		// result.
		adapter.progressDialog.show();
		AsyncTaskUtils.runAsync(new ReversionTask(this, appDetail), new ReversionCallback(this));

	}

}
