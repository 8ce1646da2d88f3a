package agm.main.plugin.backup;

import android.content.DialogInterface;

import java.io.File;
import java.util.List;

import org.game.master.R;

import pridavio.util.log.Logger;

class DeleteConfirmListener implements
        android.content.DialogInterface.OnClickListener
{
    final DeleteClickListener page;
    
    DeleteConfirmListener(final DeleteClickListener el)
    {
        page = el;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Runs when "是" is pressed: deletes each selected entry's folder, and only a successful
        // delete updates the counters and removes the entry from dataList.
        for (BackupEntry app2 : (List<BackupEntry>) page.page.selectedList)
        {
            File f = new File(app2.path);
            // A failed delete leaves the entry listed and the counters unchanged.
            boolean del = DataScanPage.deleteRecursively(f);
            if (del)
            {
                page.page.dataCount--;
                Logger.log("sallsize=" + page.page.totalSize);
                Logger.log("aoksize=" + app2.sizeText);
                // totalSize is counted in KB, so megabyte sizes are converted back
                if (app2.sizeText.indexOf("M") != -1)
                {
                    Logger.log("test");
                    // Drops the trailing unit letter and converts to KB, e.g. "12.5M" gives 12.5 *
                    // 1024 = 12800.
                    page.page.totalSize -= Double.valueOf(app2.sizeText.substring(
                        0, app2.sizeText.length() - 1))*1024;
                }
                else
                {
                    // A kilobyte text is in thousands of bytes; size gives back the KB BackupEntry added.
                    page.page.totalSize -= app2.size >> 10;
                }
                page.page.dataList.remove(app2);
            }
        }
        // The selection is cleared even for entries whose delete failed, then the list and title
        // are redrawn from the remaining items.
        page.page.selectedList.clear();
        page.page.adapter.setItems(page.page.dataList);
        page.page.adTitle.setText(page.page.activity.getString(
            R.string.found_data, page.page.dataList.size(),
            DataScanPage.formatSizeMb(page.page.totalSize)));
    }
}
