/*
 * Deletes one backup off the UI thread. It first removes the database record for the archive file,
 * then the file itself. A success notice goes to the main thread only if the file existed and was
 * deleted.
 */
package agm.main.adapter;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;

import agm.main.model.AppDetail;
import agm.main.service.AppInfoDao;
import pridavio.util.task.BackgroundWork;

class DeleteTask implements BackgroundWork{
	final DeleteConfirmListener listener;
	private final AppDetail appDetail;

	DeleteTask(DeleteConfirmListener pListener, AppDetail pAppDetail) {
		this.listener=pListener;
	    appDetail = pAppDetail;
	}

	public List deleteFile() {
		AppInfoDao infoDao = AppInfoDao.getInstance(listener.listener.adapter.context);
	    // The record is removed even when the file is missing; in that case no notice is posted.
	    infoDao.deleteByFileName(appDetail.getDarFilename());
	    File darFile = new File(appDetail.getDarFilename());
	    if (darFile.exists() && darFile.delete()) {

	          // call() runs on a worker thread, so the notifier is posted to the main looper
	          // rather than run here.
	          new Handler(Looper.getMainLooper()).post(new DeleteSuccessNotifier(listener.listener.adapter.context));
	    }
		return null;
	}

	@Override
	public Object call() {
		return deleteFile();
	}

}
