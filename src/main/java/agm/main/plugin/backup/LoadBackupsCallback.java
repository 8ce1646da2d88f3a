/*
 * Receives the stored backups for one package from LoadBackupsTask. It closes the progress dialog
 * and shows the popup list with those backups.
 */
package agm.main.plugin.backup;

import android.view.View;

import java.util.List;

import pridavio.util.archive.CollectionUtils;
import pridavio.util.task.ResultCallback;

class LoadBackupsCallback implements ResultCallback
{
    final FileBackupPage page;
    
    LoadBackupsCallback(final FileBackupPage el)
    {
        page = el;
    }
    
    @Override
    public void onResult(Object result)
    {
        showResult((List)result);
    }
    
    public void showResult(List result)
    {
        page.progressDialog.dismiss();
        // A null or empty result leaves the popup hidden; only the dialog is closed.
        if (!CollectionUtils.isNullOrEmpty(result))
        {
            page.popupAdapter.setItems(result);
            page.popupList.setVisibility(View.VISIBLE);
            page.popupList.setAdapter(page.popupAdapter);
        }
    }
}
