/*
 * Restores one package's data off the caller's thread: unpacks the archive into a sibling .tar,
 * passes that tar to ShellManager.restoreAppData, then posts exactly one toast to the given
 * Handler.
 */
package pridavio.util.archive;

import agm.chips.manager.ShellManager;

import android.content.Context;
import android.os.Handler;

class ArchiveRestoreThread extends Thread {
	private final String archivePath;
	private final Handler handler;
	private final String packageName;
	private final Context context;
	
	ArchiveRestoreThread(String archivePath, Handler handler, String packageName, Context context) {
		this.archivePath = archivePath;
		this.handler = handler;
		this.packageName = packageName;
		this.context = context;
	}
	@Override
	public void run() {
		// Replaces the last four characters with .tar, e.g. /a/com.x123.agm becomes
		// /a/com.x123.tar.
		String tarPath = archivePath.substring(0, archivePath.length() - 4) + ".tar";
		int len = ArchiveUtil.unpackFile(archivePath, tarPath);
		// Both an unpack error (-1) and an empty payload (0) land here and show the storage toast.
		if(len <= 0) {
	    	 handler.post(new LowStorageNotifier(this, context));
		} else {
			String info;
			if(!ShellManager.restoreAppData(packageName, tarPath)) {
				info = "存档还原失败!";
			} else {
				info = "存档还原成功!";
			}
	    	handler.post(new RestoreResultNotifier(this, context, info));
		}
	}
}
