/*
 * Asks before deleting a backup. The confirm button passes the item and its row index on to
 * DeleteConfirmListener, while the cancel button only closes the dialog.
 */
package agm.main.adapter;

import android.app.AlertDialog;
import android.view.View;

import agm.main.model.AppDetail;

import org.game.master.R;

class DeleteClickListener implements View.OnClickListener {
	final BackupPopupAdapter adapter;
	private final AppDetail appDetail;
	private final int position;

	DeleteClickListener(BackupPopupAdapter pAdapter,AppDetail pChild,int pPosition) {
		adapter = pAdapter;
		appDetail = pChild;
		position = pPosition;
	}

	@Override
	public void onClick(View v) {

		AlertDialog.Builder lBuilder = new AlertDialog.Builder(adapter.context);
		lBuilder.setMessage(adapter.context.getString(R.string.filebackup_delete_msg));
		// Nothing is deleted until this positive button is pressed.
		lBuilder.setPositiveButton(R.string.filebackup_delete_yes, new DeleteConfirmListener(this, appDetail, position));
		lBuilder.setNegativeButton(R.string.filebackup_delete_no, new DeleteCancelListener(this));
		lBuilder.show();
	}

}
