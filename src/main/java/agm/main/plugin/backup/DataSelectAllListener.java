/*
 * Toggles select-all on the data page. Selecting marks every BackupEntry in dataList and rebuilds
 * selectedList from it; deselecting empties the list and clears every flag. Then the adapter
 * redraws.
 */
package agm.main.plugin.backup;

import android.view.View;

import java.util.Iterator;
import java.util.List;

class DataSelectAllListener implements View.OnClickListener {
	final DataScanPage owner;

	DataSelectAllListener(DataScanPage dataScanPage) {
		this.owner = dataScanPage;
	}

	public void onClick(View v) {
		owner.allSelected = !owner.allSelected;
		if (owner.allSelected) {
			// Clearing first keeps entries selected earlier by tapping from appearing twice in
			// selectedList.
			owner.selectedList.clear();

			for (BackupEntry entry : (List<BackupEntry>) owner.dataList) {
				entry.selected = true;
				owner.selectedList.add(entry);
			}
		} else {
			owner.selectedList.clear();
			Iterator iterator = owner.dataList.iterator();
			while (iterator.hasNext()) {
				BackupEntry entry = (BackupEntry) iterator.next();
				entry.selected = false;
			}
		}
		owner.adapter.notifyDataSetChanged();
	}
}
