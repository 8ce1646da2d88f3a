/*
 * Delete button handler for the data scan page. With nothing selected it shows a toast. Otherwise
 * it asks for confirmation, and DeleteConfirmListener does the deleting.
 */
package agm.main.plugin.backup;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import org.game.master.R;

class DeleteClickListener implements OnClickListener
{
    final DataScanPage page;
    
    DeleteClickListener(final DataScanPage el)
    {
        page = el;
    }
    
    @Override
    public void onClick(View v)
    {
        if (page.selectedList.size() == 0)
        {
            Toast.makeText(page.activity, R.string.no_item_select,
                Toast.LENGTH_SHORT).show();
        }
        else
        {
            String message = page.activity.getResources().getString(R.string.delete_this_files);
            // Each % in the resource text is replaced by the number of selected entries.
            message = message.replace("%",
                String.valueOf(page.selectedList.size()));
            // The negative button has no listener, so it only closes the dialog.
            new AlertDialog.Builder(page.activity).setMessage(message)
                .setNegativeButton("否", null)
                .setPositiveButton("是", new DeleteConfirmListener(this))
                .show();
        }
    }
}
