/*
 * Runs the first load for AppListPage on its own thread. It reuses the list cached under key 3 in
 * the app-wide iconCache, or scans and caches a new one. It then posts message 13 so the list is
 * shown.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.App;

import java.util.List;

class AppListLoader implements Runnable
{
    final AppListPage page;
    
    AppListLoader(final AppListPage el)
    {
        page = el;
    }
    
    @Override
    public void run()
    {
        if (App.getInstance().iconCache.containsKey(3))
        {
            page.apps = (List) App.getInstance().iconCache.get(3);
        }
        else
        {
            page.apps = page.loadAppItems();
            App.getInstance().iconCache.put(3, page.apps);
        }
        page.handler.sendEmptyMessage(13);
    }
}
