/*
 * Handles a finished backup on the UI side. A list of installed apps replaces the adapter's items,
 * and a null result posts the no-root notice. The loading dialog is dismissed on every path.
 */
package agm.main.adapter;

import agm.main.MainService;

import android.os.Handler;
import android.util.Log;

import java.util.List;

import pridavio.util.archive.CollectionUtils;
import pridavio.util.task.ResultCallback;

class BackupCallback implements ResultCallback{
	final BackupClickListener listener;

	BackupCallback(BackupClickListener pListener) {
		this.listener = pListener;
	}

	@Override
	public void onResult(Object result) {
		handleResult((List)result);
	}

    public void handleResult(List pCallbackValue) {
        Log.d("FileBackupAdapter", "pCallbackValue==null?" + (pCallbackValue == null));
        if (null != pCallbackValue) {
        	// A non-null but empty list leaves the rows that are already shown unchanged.
        	if (!CollectionUtils.isNullOrEmpty(pCallbackValue)) {
        		listener.adapter.setItems(pCallbackValue);
        	}
        } else {
            // The Handler is bound to the calling thread's looper, so the no-root runnable runs
            // there after the current message.
            Handler lHandler = new Handler();
            lHandler.post(MainService.noRootRunnable);
        }
        listener.adapter.progressDialog.dismiss();
    }

}
