/*
 * Applies the installed-app load to FileBackupPage. InitialLoader and RefreshLoader pass this
 * handler to getInstalledAppsWithProgress, and send message 10 once page.items is set.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.MoreActivity;

import android.os.Handler;
import android.os.Message;

import org.game.master.R;

class FileBackupHandler extends Handler
{
    final FileBackupPage page;
    
    FileBackupHandler(final FileBackupPage el)
    {
        page = el;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        // Message 10 binds the list, shows child 1 and clears loading so pull-to-refresh can run
        // again. It is ignored while items is null.
        if ((msg.what == 10) && (page.items != null))
        {
            page.adapter.setItems(page.items);
            page.listView.setAdapter(page.adapter);
            page.container.setDisplayedChild(1);
            page.adTitle.setText(page.activity.getString(
                R.string.found_app_backup_ad, page.items.size()));
            page.listView.resetHeader();
            page.loading = false;
        }
        if (msg.what == 0)
        {
            // Here arg1 is the total and arg2 the count, the reverse of AppListHandler's progress
            // message.
            int count = msg.arg2;
            int totalCount = msg.arg1;
            page.titleText.setText(MoreActivity.getInstance().getString(
                R.string.sc_file, count, totalCount));
            page.adTitle.setText(MoreActivity.getInstance().getString(
                R.string.sc_file, count, totalCount));
        }
        super.handleMessage(msg);
    }
}
