/*
 * Result step of FileBackupPage.onBackupDeleted. Based on the records LoadRestoreTask found, it
 * either shows the backup popup with its restore controls or reloads the list of installed apps.
 */
package agm.main.plugin.backup;

import android.view.View;

import java.util.List;

import org.game.master.R;

import pridavio.util.archive.CollectionUtils;
import pridavio.util.task.ResultCallback;

class LoadRestoreCallback implements ResultCallback
{
    private final String packageName;
    final FileBackupPage page;
    
    LoadRestoreCallback(final FileBackupPage el, String packageName)
    {
        page = el;
        this.packageName = packageName;
    }
    
    @Override
    public void onResult(Object result)
    {
        showResult((List)result);
    }
    
    public void showResult(List result)
    {
        // With stored backups the popup and restore controls are shown; otherwise the dialog stays
        // open until FileBackupResultListener closes it after loadApps.
        if (!CollectionUtils.isNullOrEmpty(result))
        {
            page.progressDialog.dismiss();
            // The adapter gets the new records and is notified before the popup becomes visible.
            page.popupAdapter.setItems(result);
            page.popupAdapter.notifyDataSetChanged();
            // The restore button and its label belong to the page view and are made visible here
            // together with the popup.
            page.view.findViewById(R.id.btn_restore).setVisibility(
                View.VISIBLE);
            page.view.findViewById(R.id.text_restore).setVisibility(
                View.VISIBLE);
            page.popupList.setVisibility(View.VISIBLE);
            page.progressDialog.dismiss();
        }
        else
        {
            // packageName is passed on to loadApps, which reloads the full list of installed apps.
            page.loadApps(packageName);
        }
    }
}
