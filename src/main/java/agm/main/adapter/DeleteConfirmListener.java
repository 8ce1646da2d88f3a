/*
 * Runs a confirmed deletion. It shows the popup adapter's loading dialog, deletes in the
 * background with DeleteTask, and leaves closing the dialog to DeleteCallback, which receives the
 * row index.
 */
package agm.main.adapter;

import android.content.DialogInterface;

import agm.main.model.AppDetail;

import pridavio.util.task.AsyncTaskUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
	final DeleteClickListener listener;

    private final AppDetail appDetail;
    private final int position;

	DeleteConfirmListener(DeleteClickListener pListener, AppDetail pAppDetail, int pPosition) {
		this.listener = pListener;

        appDetail = pAppDetail;
        position = pPosition;
	}

	@Override
	public void onClick(DialogInterface pDialog, int pWhich) {

		listener.adapter.progressDialog.show();
		AsyncTaskUtils.runAsync(new DeleteTask(this, appDetail), new DeleteCallback(this, position));
	}

}
