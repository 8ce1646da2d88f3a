/*
 * Finishes a backup deletion on the UI side. It cancels the loading dialog and reports the row
 * index and package name to the file backup page.
 */
package agm.main.adapter;

import gamemaster.main.activity.MoreActivity;

import java.util.List;

import agm.main.model.AppDetail;
import pridavio.util.task.ResultCallback;

class DeleteCallback implements ResultCallback{
	final DeleteConfirmListener listener;
	private final int position;

	DeleteCallback(DeleteConfirmListener pListener, int pPosition) {
		this.listener = pListener;
		this.position = pPosition;
	}

	@Override
	public void onResult(Object result) {
		// DeleteTask always returns null, so this result is passed along but never read.
		onDeleted((List)result);
	}

    public void onDeleted(List pVoid) {
        listener.listener.adapter.progressDialog.cancel();
        // The chain runs from DeleteConfirmListener to DeleteClickListener to the popup adapter,
        // and position indexes that adapter's items as they stand at this moment.
        MoreActivity.getInstance().pagerAdapter.fileBackupPage.onBackupDeleted(listener.listener.adapter.context, position, ((AppDetail) listener.listener.adapter.items.get(position)).getPackageName());
    }

}
