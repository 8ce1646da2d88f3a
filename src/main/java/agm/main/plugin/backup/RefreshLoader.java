package agm.main.plugin.backup;

import gamemaster.main.activity.App;
import agm.main.apps.InstalledAppManager;

class RefreshLoader implements Runnable
{
    final RefreshListener page;
    
    RefreshLoader(final RefreshListener el)
    {
        page = el;
    }
    
    @Override
    public void run()
    {
        // loading was set by RefreshListener and is cleared by FileBackupHandler on message 10.
        InstalledAppManager iam = InstalledAppManager.getInstance(page.page.activity);
        page.page.items = iam.getInstalledAppsWithProgress(page.page.handler);
        // Refreshes cache slot 0 so InitialLoader reuses this list later.
        App.getInstance().iconCache.put(0, page.page.items);
        page.page.handler.sendEmptyMessage(10);
    }
}
