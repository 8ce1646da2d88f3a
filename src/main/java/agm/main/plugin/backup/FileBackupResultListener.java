package agm.main.plugin.backup;

import java.util.List;

import pridavio.util.task.ResultCallback;

class FileBackupResultListener implements ResultCallback
{
    final FileBackupPage page;
    
    FileBackupResultListener(final FileBackupPage el)
    {
        page = el;
    }
    
    @Override
    public void onResult(Object result)
    {
        showResult((List)result);
    }
    
    /**
     * Replaces the adapter items with the scan result and closes the dialog left open by loadApps.
     */
    public void showResult(List result)
    {
        page.adapter.setItems(result);
        page.progressDialog.dismiss();
    }
}
