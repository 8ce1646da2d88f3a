package agm.main.plugin.backup;

import android.view.View;

import java.util.Iterator;
import java.util.List;

class ApkSelectAllListener implements View.OnClickListener {
	final ApkScanPage owner;

	ApkSelectAllListener(ApkScanPage apkScanPage) {
		this.owner = apkScanPage;
	}

	/**
	 * Toggles between selecting every scanned APK and clearing all selections. Item clicks never
	 * update allSelected, so each press follows only the previous toggle.
	 */
	public void onClick(View v) {
		owner.allSelected = !owner.allSelected;
		if (owner.allSelected) {
			owner.selectedList.clear();
			for (ApkInfo info2 : (List<ApkInfo>) owner.apks) {
				info2.selected = true;
				owner.selectedList.add(info2);
			}
		} else {
			owner.selectedList.clear();
			Iterator iterator = owner.apks.iterator();
			while (iterator.hasNext()) {
				ApkInfo info2 = (ApkInfo) iterator.next();
				info2.selected = false;
			}
		}
		owner.adapter.notifyDataSetChanged();
	}

}
