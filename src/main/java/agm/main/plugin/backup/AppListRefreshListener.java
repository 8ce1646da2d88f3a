package agm.main.plugin.backup;

import pridavio.util.ui.OnRefreshListener;

class AppListRefreshListener implements OnRefreshListener
{
    final AppListPage page;
    
    AppListRefreshListener(final AppListPage el)
    {
        page = el;
    }
    
    @Override
    public void onRefresh()
    {
        // Ignores pull-to-refresh while a load is in progress; loading is set before the thread
        // starts and AppListHandler clears it.
        if (!page.loading)
        {
            page.loading = true;
            new Thread(new AppListRefresher(this)).start();
        }
    }
}
