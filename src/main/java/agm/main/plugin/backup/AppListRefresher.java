package agm.main.plugin.backup;

import gamemaster.main.activity.App;

import java.util.ArrayList;

class AppListRefresher implements Runnable
{
    final AppListRefreshListener page;
    
    AppListRefresher(final AppListRefreshListener el)
    {
        page = el;
    }
    
    @Override
    public void run()
    {
        // A fresh list makes loadAppItems start empty instead of adding to the old results.
        page.page.apps = new ArrayList();
        page.page.apps = page.page.loadAppItems();
        // Updates cache slot 3 for AppListLoader.
        App.getInstance().iconCache.put(3, page.page.apps);
        page.page.handler.sendEmptyMessage(13);
    }
}
