package agm.main.plugin.backup;

import pridavio.util.ui.OnRefreshListener;

class RefreshListener implements OnRefreshListener
{
    final FileBackupPage page;
    
    RefreshListener(final FileBackupPage el)
    {
        page = el;
    }
    
    @Override
    public void onRefresh()
    {
        // Skips a refresh while a load runs; RefreshLoader itself sets loading.
        if (!page.loading)
        {
            new Thread(new RefreshLoader(this)).start();
        }
    }
}
