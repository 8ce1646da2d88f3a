/*
 * First load of installed apps for FileBackupPage, run on its own thread. If iconCache has key 0,
 * that list is reused. Otherwise the apps are loaded with progress posted to page.handler, and the
 * list is cached. Message 10 then shows the list.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.App;
import agm.main.apps.InstalledAppManager;

import java.util.List;

class InitialLoader implements Runnable
{
    final FileBackupPage page;
    
    InitialLoader(final FileBackupPage el)
    {
        page = el;
    }
    
    @Override
    public void run()
    {
        if (App.getInstance().iconCache.containsKey(0))
        {
            page.items = (List) App.getInstance().iconCache.get(0);
        }
        else
        {
            InstalledAppManager iam = InstalledAppManager.getInstance(page.activity);
            page.items = iam.getInstalledAppsWithProgress(page.handler);
            App.getInstance().iconCache.put(0, page.items);
        }
        page.handler.sendEmptyMessage(10);
    }
}
