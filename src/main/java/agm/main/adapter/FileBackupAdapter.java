/*
 * Backs the app list on the backup page. Each row shows an app's icon, name and version with a
 * backup button, plus a restore button only when the item's count is above zero. Backup clicks run
 * BackupTask through BackupClickListener and use this adapter's loading dialog. Restore clicks go
 * to RestoreClickListener, which asks the backup page to list that package's backups.
 */
package agm.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import agm.main.model.AppDetail;

import org.game.master.R;

/**
 * Backup list's adapter,for the app data.
 */
public class FileBackupAdapter extends ObjectListAdapter {
    /**
     * One dialog is shared by every row: BackupClickListener shows it and BackupCallback dismisses
     * it.
     */
    pridavio.util.ui.LoadingDialog progressDialog = new pridavio.util.ui.LoadingDialog(context);

    public FileBackupAdapter(Context pContext) {
    	super(pContext);
    }

	/**
	 * Every bind attaches new listeners that capture this row's item. A recycled view would
	 * otherwise keep acting on the item it showed before.
	 */
	private void bindButtons(View pView, FileBackupHolder pHolder, int pPosition) {
	    // The item's values are read at bind time and copied into the listeners, so a click acts
	    // on the values this row had when it was bound.
	    AppDetail lItem = (AppDetail) items.get(pPosition);
	    String lPackageName = lItem.getPackageName();
	    String lDataDir = lItem.getDataDir();
	    String lAppName = lItem.getAppName();
	    String lVersion = lItem.getVersion();
	    pHolder.restoreButton.setOnClickListener(new RestoreClickListener(this, lPackageName));
	    pHolder.backupButton.setOnClickListener(new BackupClickListener(this, lPackageName, lDataDir, lAppName, lVersion));
	}

	@Override
	public View getView(int pPosition, View pView, ViewGroup pParent) {
	    FileBackupHolder lHolder = null;
	    if (pView == null) {
	    	pView = View.inflate(context, R.layout.filebackup_item, null);
	        lHolder = new FileBackupHolder();
	        lHolder.icon = (ImageView) pView.findViewById(R.id.filebackup_icon);
	        lHolder.appName = (TextView) pView.findViewById(R.id.filebackup_appname);
	        lHolder.appVersion = (TextView) pView.findViewById(R.id.filebackup_appversion);
	        lHolder.backupButton = pView.findViewById(R.id.btn_backup);
	        lHolder.restoreButton = pView.findViewById(R.id.btn_restore);
	        lHolder.backupText = (TextView) pView.findViewById(R.id.text_backup);
	        lHolder.restoreText = (TextView) pView.findViewById(R.id.text_restore);
	        pView.setTag(lHolder);
	    } else {
	        // A recycled view reuses its cached holder, and its text, visibility and listeners are
	        // overwritten below for the new position.
	        lHolder = (FileBackupHolder) pView.getTag();
	    }
	    Drawable mIcon = ((AppDetail) items.get(pPosition)).getIcon();
	    String mAppName = ((AppDetail) items.get(pPosition)).getAppName();
	    String mAppVersion = ((AppDetail) items.get(pPosition)).getVersion();
	    // This count decides the restore controls below: for example, 0 hides them and 2 shows
	    // them.
	    int mBackupCount = null == items.get(pPosition) ? 0 : ((AppDetail) items.get(pPosition)).getLaunchCount();
	    String mDate = ((AppDetail) items.get(pPosition)).getTime();
	    bindButtons(pView, lHolder, pPosition);

	    lHolder.icon.setImageDrawable(mIcon);
	    lHolder.appName.setText(mAppName);

	    // The version label uses a text prefix written in the code rather than a string resource.
	    StringBuffer lVersion = new StringBuffer("版本号:").append(mAppVersion);
	    lHolder.appVersion.setText(lVersion.toString());

	    if (mBackupCount > 0) {
	        new StringBuffer(context.getString(R.string.filebackup_backuptime)).append(mDate);
	        lHolder.restoreButton.setVisibility(View.VISIBLE);
	        lHolder.restoreText.setVisibility(View.VISIBLE);
	    } else {
	        // INVISIBLE rather than GONE keeps the controls' space in the layout, so the row's
	        // layout does not shift between the two cases.
	        lHolder.restoreButton.setVisibility(View.INVISIBLE);
	        lHolder.restoreText.setVisibility(View.INVISIBLE);
	    }
	    return pView;
	}
}
