/*
 * Toggles the selection of a data entry on tap, keeping page.selectedList in step with the entry's
 * selected flag, and redraws the list.
 */
package agm.main.plugin.backup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ItemClickListener implements OnItemClickListener
{
    final DataScanPage page;
    
    ItemClickListener(final DataScanPage el)
    {
        page = el;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id)
    {
        // Position 0 is a row before the adapter items, so it is ignored and position n maps to
        // item n-1. For example, tapping position 3 toggles item 2.
        if (position > 0)
        {
            BackupEntry e = (BackupEntry) page.adapter.getItems().get(position - 1);
            e.selected = !e.selected;
            if (e.selected)
            {
                // The contains check keeps an entry from being added twice.
                if (!page.selectedList.contains(e))
                {
                    page.selectedList.add(e);
                }
            }
            else
            {
                page.selectedList.remove(e);
            }
            page.adapter.notifyDataSetChanged();
        }
    }
}
