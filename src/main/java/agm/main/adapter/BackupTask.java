package agm.main.adapter;

import agm.chips.manager.ShellManager;
import agm.main.apps.InstalledAppManager;

import java.util.List;

import pridavio.util.archive.ArchiveUtil;
import pridavio.util.archive.BackupOperation;
import pridavio.util.task.BackgroundWork;

class BackupTask implements BackgroundWork{
	final BackupClickListener listener;
	private final String packageName;
	private final String dataDir;
	private final String appName;
	private final String version;

	BackupTask(BackupClickListener pListener, String pPackageName, String pDataDir, String pAppName, String pVersion) {
		this.listener = pListener;
		this.packageName = pPackageName;
		this.dataDir = pDataDir;
		this.appName = pAppName;
		this.version = pVersion;
	}

	/**
	 * Returns null when the root check fails, and BackupCallback treats null as the no-root case.
	 * Otherwise it backs up the app and returns the reloaded installed apps, which the callback
	 * gives the adapter on the UI thread.
	 */
	public List runBackup() {
	    List lItems = null;
	    if (ShellManager.checkRoot(listener.adapter.context)) {
	        BackupOperation.backupApp(listener.adapter.context, packageName, ArchiveUtil.defaultPath, dataDir, appName, version);
	        lItems = (InstalledAppManager.getInstance(listener.adapter.context).getInstalledApps());
	    }
	    return lItems;
	}

	@Override
	public Object call() {
		return runBackup();
	}

}
