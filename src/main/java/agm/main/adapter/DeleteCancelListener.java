/*
 * Handles the confirmation dialog's negative button by cancelling the dialog, leaving the backup
 * untouched.
 */
package agm.main.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements android.content.DialogInterface.OnClickListener{
	final DeleteClickListener listener;

	DeleteCancelListener(DeleteClickListener pListener) {
		this.listener = pListener;
	}

	@Override
	public void onClick(DialogInterface pDialog, int pWhich) {
		pDialog.cancel();

	}

}
