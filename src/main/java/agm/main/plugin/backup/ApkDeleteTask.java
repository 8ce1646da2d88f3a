package agm.main.plugin.backup;

import pridavio.util.task.BackgroundWork;

import java.io.File;
import java.util.List;

class ApkDeleteTask implements BackgroundWork {
	final ApkDeleteConfirmListener owner;

	ApkDeleteTask( ApkDeleteConfirmListener owner) {
		this.owner = owner;
	}

	/**
	 * For each selected APK, deletes the file if it exists, drops the entry from apks and
	 * decrements its counter; an entry whose file could not be deleted stays. Then it clears the
	 * selection.
	 */
	public Void deleteSelected() {
		for (ApkInfo apk : (List<ApkInfo>) owner.owner.owner.selectedList) {
			File file = new File(apk.path);
			if (file.exists() && !file.delete()) {
				continue;
			}
			owner.owner.owner.apks.remove(apk);
			if (apk.installed) {
				--ApkScanPage.installedCount;
			} else {
				--ApkScanPage.newCount;
			}
		}
		owner.owner.owner.selectedList.clear();
		return null;
	}

	public Object call( ) {
		return deleteSelected();
	}
}
