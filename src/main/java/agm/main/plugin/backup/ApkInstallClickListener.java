/*
 * Handles the install button. When nothing is selected it warns with a toast; otherwise it starts
 * the package-install intent for each selected APK's path, in selection order.
 */
package agm.main.plugin.backup;

import android.view.View;
import android.widget.Toast;

import org.game.master.R;

class ApkInstallClickListener implements View.OnClickListener {
	final ApkScanPage owner;

	ApkInstallClickListener(ApkScanPage apkScanPage) {
		this.owner = apkScanPage;
	}

	public void onClick(View v) {
		if (owner.selectedList.size() == 0) {
			Toast.makeText(owner.activity, R.string.no_item_select, Toast.LENGTH_SHORT).show();
		} else {
			for (int j = 0; j < owner.selectedList.size(); ++j) {
				String path = ((ApkInfo) owner.selectedList.get(j)).path;
				owner.activity.startActivity(ApkScanPage.createInstallIntent(path));
			}
		}
	}

}
