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
        // Ignores pull-to-refresh while a load is in progress.
        if (!page.loading)
        {
            new Thread(new AppListRefresher(this)).start();
        }
    }
}
