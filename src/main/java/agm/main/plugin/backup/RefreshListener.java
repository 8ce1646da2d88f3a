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
        // Skips a refresh while a load runs; loading is set here, before the loader thread starts.
        if (!page.loading)
        {
            page.loading = true;
            new Thread(new RefreshLoader(this)).start();
        }
    }
}
