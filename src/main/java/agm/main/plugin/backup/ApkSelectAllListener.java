/*
 * Toggles select-all on the APK page. Selecting marks every entry and rebuilds selectedList from
 * apks; deselecting empties the list and clears every flag. Then the adapter redraws.
 */
package agm.main.plugin.backup;

import android.view.View;

import java.util.Iterator;
import java.util.List;

class ApkSelectAllListener implements View.OnClickListener {
	final ApkScanPage owner;

	ApkSelectAllListener(ApkScanPage apkScanPage) {
		this.owner = apkScanPage;
	}

	public void onClick(View v) {
		owner.allSelected = !owner.allSelected;
		if (owner.allSelected) {
			// Clearing first keeps entries picked one by one from being added twice.
			owner.selectedList.clear();
			for (ApkInfo apk : (List<ApkInfo>) owner.apks) {
				apk.selected = true;
				owner.selectedList.add(apk);
			}
		} else {
			owner.selectedList.clear();
			Iterator iterator = owner.apks.iterator();
			while (iterator.hasNext()) {
				ApkInfo apk = (ApkInfo) iterator.next();
				apk.selected = false;
			}
		}
		owner.adapter.notifyDataSetChanged();
	}

}
