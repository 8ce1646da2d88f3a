/*
 * Handles the delete button. With nothing selected it shows a short toast; otherwise it opens a
 * confirmation dialog whose positive button hands off to ApkDeleteConfirmListener.
 */
package agm.main.plugin.backup;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import org.game.master.R;

class ApkDeleteClickListener implements View.OnClickListener {
	final ApkScanPage owner;

	ApkDeleteClickListener(ApkScanPage apkScanPage) {
		this.owner = apkScanPage;
	}

	public void onClick(View v) {
		if (owner.selectedList.size() == 0) {
			Toast.makeText(owner.activity, R.string.no_item_select, Toast.LENGTH_SHORT).show();
		} else {
			String template = owner.activity.getResources().getString(R.string.delete_this_files);
			String str = template.replace("%", String.valueOf(owner.selectedList.size()));
			// The message includes the current selection count. The negative button has no
			// listener, so it only closes the dialog.
			new AlertDialog.Builder(owner.activity).setMessage("是否删除选中的" + owner.selectedList.size() + "个文件").setNegativeButton("否", null).setPositiveButton("是", new ApkDeleteConfirmListener( this)).show();
		}
	}

}
