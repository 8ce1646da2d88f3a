/*
 * Hides the backup popup list whenever the main list reports a scroll; changes of scroll state are
 * ignored.
 */
package agm.main.plugin.backup;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ScrollHideListener implements OnScrollListener
{
    final FileBackupPage page;
    
    ScrollHideListener(final FileBackupPage el)
    {
        page = el;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount)
    {
        // Runs on every scroll callback, so any movement of the list closes the popup.
        page.popupList.setVisibility(View.GONE);
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
