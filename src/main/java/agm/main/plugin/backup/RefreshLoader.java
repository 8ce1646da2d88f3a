/*
 * Pull-to-refresh reload for FileBackupPage. It always reloads the installed apps, without
 * checking the cache that InitialLoader reads, and then posts message 10.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.App;
import agm.main.apps.InstalledAppManager;

class RefreshLoader implements Runnable
{
    final RefreshListener listener;
    
    RefreshLoader(final RefreshListener el)
    {
        listener = el;
    }
    
    @Override
    public void run()
    {
        // loading was set by RefreshListener and is cleared by FileBackupHandler on message 10.
        InstalledAppManager iam = InstalledAppManager.getInstance(listener.page.activity);
        listener.page.items = iam.getInstalledAppsWithProgress(listener.page.handler);
        // Overwrites iconCache key 0, so a later InitialLoader reuses this fresh list.
        App.getInstance().iconCache.put(0, listener.page.items);
        listener.page.handler.sendEmptyMessage(10);
    }
}
