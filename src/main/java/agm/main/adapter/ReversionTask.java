/*
 * Restores one app from its archive off the UI thread, but only after the root check passes.
 * runReversion returns null when the check fails and an empty string once restoreArchive has
 * returned. A caller can therefore tell the no-root case apart by null alone.
 */
package agm.main.adapter;

import agm.chips.manager.ShellManager;
import agm.main.model.AppDetail;

import pridavio.util.archive.ArchiveUtil;
import pridavio.util.archive.BackupOperation;
import pridavio.util.task.BackgroundWork;

class ReversionTask implements BackgroundWork{
	final ReversionClickListener listener;
	private final AppDetail appDetail;

	ReversionTask(ReversionClickListener pListener, AppDetail pAppDetail) {
		this.listener = pListener;
		this.appDetail = pAppDetail;
	}

	public String runReversion() {
	    String lErrorMessage = null;
	    if (ShellManager.checkRoot(listener.adapter.context)) {
	        BackupOperation.restoreArchive(listener.adapter.context, ArchiveUtil.defaultPath, appDetail.getPackageName(), appDetail.getDarFilename());
	        lErrorMessage="";
	    }
		return lErrorMessage;
	}

	@Override
	public Object call() {
		return runReversion();
	}

}
