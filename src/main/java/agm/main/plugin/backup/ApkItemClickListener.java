/*
 * Toggles one APK's selection when its row is tapped, keeping the entry's flag and the page's
 * selectedList in step.
 */
package agm.main.plugin.backup;

import android.view.View;
import android.widget.AdapterView;

class ApkItemClickListener implements AdapterView.OnItemClickListener {
	final ApkScanPage owner;

	ApkItemClickListener(ApkScanPage apkScanPage) {
		this.owner = apkScanPage;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 is skipped and the item sits at position - 1, so position 3 toggles adapter
		// item 2.
		if (position > 0) {
			ApkInfo apk = (ApkInfo) owner.adapter.getItems().get(position - 1);
			apk.selected = !apk.selected;
			if (apk.selected) {
				// The contains check keeps duplicates out of the selection.
				if (!owner.selectedList.contains(apk))
					owner.selectedList.add(apk);
			} else {
				owner.selectedList.remove(apk);
			}
			owner.adapter.notifyDataSetChanged();
		}
	}

}
