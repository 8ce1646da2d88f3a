/*
 * Pull-to-refresh rescan for AppListPage. It rebuilds apps, overwrites iconCache key 3 and posts
 * message 13.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.App;

import java.util.ArrayList;

class AppListRefresher implements Runnable
{
    final AppListRefreshListener listener;
    
    AppListRefresher(final AppListRefreshListener el)
    {
        listener = el;
    }
    
    @Override
    public void run()
    {
        // loadAppItems appends to page.apps, so the list is emptied first.
        listener.page.apps = new ArrayList();
        listener.page.apps = listener.page.loadAppItems();
        App.getInstance().iconCache.put(3, listener.page.apps);
        listener.page.handler.sendEmptyMessage(13);
    }
}
