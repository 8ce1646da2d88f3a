/*
 * BackgroundWork that returns InstalledAppManager's list of installed apps.
 * FileBackupPage.loadApps runs it, and FileBackupResultListener receives the list.
 */
package agm.main.plugin.backup;

import java.util.List;

import agm.main.apps.InstalledAppManager;
import pridavio.util.task.BackgroundWork;

class LoadAppsTask implements BackgroundWork
{
    final FileBackupPage page;
    
    LoadAppsTask(final FileBackupPage el)
    {
        page = el;
    }
    
    public List load()
    {
        InstalledAppManager iam = InstalledAppManager.getInstance(page.activity);
        return iam.getInstalledApps();
    }
    
    @Override
    public Object call()
    {
        return load();
    }
}
