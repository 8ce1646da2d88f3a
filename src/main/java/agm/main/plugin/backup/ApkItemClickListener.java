package agm.main.plugin.backup;

import android.view.View;
import android.widget.AdapterView;

class ApkItemClickListener implements AdapterView.OnItemClickListener {
	final ApkScanPage owner;

	ApkItemClickListener(ApkScanPage apkScanPage) {
		this.owner = apkScanPage;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 is skipped and other positions map to position - 1, leaving one leading row
		// before the items.
		if (position > 0) {
			ApkInfo info1 = (ApkInfo) owner.adapter.getItems().get(position - 1);
			info1.selected = !info1.selected;
			if (info1.selected) {
				// The contains check keeps selectedList free of duplicates.
				if (!owner.selectedList.contains(info1))
					owner.selectedList.add(info1);
			} else {
				owner.selectedList.remove(info1);
			}
			owner.adapter.notifyDataSetChanged();
		}
	}

}
