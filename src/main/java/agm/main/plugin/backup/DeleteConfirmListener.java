/*
 * Deletes the selected data folders once the user confirms. Each folder removed is subtracted from
 * the page counts and taken out of the list; then the adapter and the found-data title are
 * refreshed.
 */
package agm.main.plugin.backup;

import android.content.DialogInterface;

import java.io.File;
import java.util.List;

import org.game.master.R;

import pridavio.util.log.Logger;

class DeleteConfirmListener implements
        android.content.DialogInterface.OnClickListener
{
    final DeleteClickListener listener;
    
    DeleteConfirmListener(final DeleteClickListener el)
    {
        listener = el;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        for (BackupEntry entry : (List<BackupEntry>) listener.page.selectedList)
        {
            File f = new File(entry.path);
            // If a deletion fails, that entry stays in dataList and the counts stay unchanged.
            boolean del = DataScanPage.deleteRecursively(f);
            if (del)
            {
                listener.page.dataCount--;
                Logger.log("sallsize=" + listener.page.totalSize);
                Logger.log("aoksize=" + entry.sizeText);
                // totalSize is counted in KB, so megabyte sizes are converted back
                if (entry.sizeText.indexOf("M") != -1)
                {
                    Logger.log("test");
                    // The size text without its trailing M is parsed and scaled to KB. For
                    // example, 2.5M gives 2.5 × 1024 = 2560.
                    listener.page.totalSize -= Double.valueOf(entry.sizeText.substring(
                        0, entry.sizeText.length() - 1))*1024;
                }
                else
                {
                    // A kilobyte text is in thousands of bytes; size gives back the KB BackupEntry added.
                    listener.page.totalSize -= entry.size >> 10;
                }
                listener.page.dataList.remove(entry);
            }
        }
        // The selection is emptied after the loop, which also drops entries whose deletion failed.
        listener.page.selectedList.clear();
        listener.page.adapter.setItems(listener.page.dataList);
        // The title shows the remaining entry count and totalSize formatted through formatSizeMb.
        listener.page.adTitle.setText(listener.page.activity.getString(
            R.string.found_data, listener.page.dataList.size(),
            DataScanPage.formatSizeMb(listener.page.totalSize)));
    }
}
