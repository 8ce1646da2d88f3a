/*
 * Lists the saved backups of one app, one row per AppDetail showing its title, version and backup
 * time. Each row has a delete button and a restore button. The click listeners show the shared
 * loading dialog, and their callbacks close it once the background work ends.
 */
package agm.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import agm.main.model.AppDetail;

import org.game.master.R;

public class BackupPopupAdapter extends ObjectListAdapter {
    /**
     * Field initializers run after super(pContext) returns, so the dialog is built with the
     * context as the superclass constructor left it.
     */
    pridavio.util.ui.LoadingDialog progressDialog = new pridavio.util.ui.LoadingDialog(context);

	public BackupPopupAdapter(Context pContext) {
		super(pContext);
	}

	 /**
	  * Bound on every getView so a recycled row never acts on its old item. deleteButton deletes the
	  * backup and restoreButton restores it.
	  */
	 private void bindButtons(BackupPopupHolder pHolder, AppDetail pItem, int pPosition) {
		    // The row index is captured here, and DeleteCallback later uses it to read this item's
		    // package name from items.
		    pHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, pItem, pPosition));
		    pHolder.restoreButton.setOnClickListener(new ReversionClickListener(this, pItem));
		}

	@Override
	public View getView(int pPosition, View pView, ViewGroup pParent) {
		 BackupPopupHolder lHolder = null;
		    // A view is inflated only when there is none to reuse; a recycled view already carries
		    // its holder in its tag.
		    if (pView == null) {
		        pView = View.inflate(context, R.layout.filebackup_popup_item, null);
		        lHolder = new BackupPopupHolder();
		        lHolder.deleteButton = (Button) pView.findViewById(R.id.filebackup_item_one_delete);
		        lHolder.titleView = (TextView) pView.findViewById(R.id.filebackup_item_one_appname);
		        lHolder.restoreButton = (Button) pView.findViewById(R.id.btn_reversion);
		        lHolder.versionView = (TextView) pView.findViewById(R.id.filebackup_item_version);
		        lHolder.timeView = (TextView) pView.findViewById(R.id.filebackup_time);
		        pView.setTag(lHolder);
		    } else {
		        lHolder = (BackupPopupHolder) pView.getTag();
		    }
		    AppDetail lItem = (AppDetail) items.get(pPosition);
		    // The time and version labels are each a string resource prefix followed by the raw
		    // value from the item.
		    StringBuffer lTime = new StringBuffer(context.getString(R.string.filebackup_backuptime)).append(lItem.getTime());
		    lHolder.titleView.setText(lItem.getTitle());

		    StringBuffer lVersion = new StringBuffer(context.getString(R.string.filebackup_version)).append(lItem.getVersion());
		    lHolder.versionView.setText(lVersion);
		    lHolder.timeView.setText(lTime);

		    bindButtons(lHolder, lItem, pPosition);
		    return pView;
	}

}
