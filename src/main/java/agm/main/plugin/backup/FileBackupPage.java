/*
 * Page that lists installed apps for data backup, with a popup list of the stored backups for each
 * package. Construction builds the views, sets the archive folder and starts InitialLoader, whose
 * results reach FileBackupHandler. Pull-to-refresh runs RefreshLoader, with loading as a guard.
 * Backup lookups run through AsyncTaskUtils as a BackgroundWork task paired with a ResultCallback.
 * progressDialog is shown before each lookup and dismissed when the result arrives.
 */
package agm.main.plugin.backup;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.game.master.R;

import agm.main.adapter.BackupPopupAdapter;
import agm.main.adapter.FileBackupAdapter;
import pridavio.util.archive.ArchiveUtil;
import pridavio.util.task.AsyncTaskUtils;
import pridavio.util.task.BackgroundWork;
import pridavio.util.ui.LoadingDialog;
import pridavio.util.ui.PageFlipper;
import pridavio.util.ui.PullToRefreshListView;

public class FileBackupPage extends BasePage
{
    TextView titleText;
    ListView popupList;
    PullToRefreshListView listView;
    BackupPopupAdapter popupAdapter;
    FileBackupAdapter adapter;
    public boolean loading = false;
    TextView adTitle;
    List items;
    LoadingDialog progressDialog;
    View view;
    PageFlipper container;
    /**
     * Bound to the Looper of the thread that builds the page. The loader threads post progress and
     * completion messages to it.
     */
    final Handler handler = new FileBackupHandler(this);;
    
    public FileBackupPage(final Activity act, PageFlipper container)
    {
        super(act, container);
        this.container = container;
        // Must run first, because the loader thread and the handler use the items, adapter and
        // list view created here.
        initViews();
        initData();
        bindListeners();
    }
    
    private void bindListeners()
    {
        listView.setOnScrollListener(new ScrollHideListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
    }
    
    private void initData()
    {
        // defaultPath is a static field, so this sets the backup folder on external storage for
        // every user of ArchiveUtil.
        ArchiveUtil.defaultPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/agmaster/plugDataBackup/";
        new Thread(new InitialLoader(this)).start();
    }
    
    /**
     * Reloads the installed apps without progress messages. FileBackupResultListener puts them
     * into the adapter and dismisses progressDialog.
     */
    final void loadApps(String packageName)
    {
        AsyncTaskUtils.runAsync(new LoadAppsTask(this),
            new FileBackupResultListener(this));
    }
    
    private void initViews()
    {
        view = View.inflate(activity, R.layout.activity_more_plug_filebackup,
            null);
        container.addView(view);
        listView = (PullToRefreshListView) view.findViewById(R.id.filebackup_list);
        popupList = (ListView) view.findViewById(R.id.filebackup_popup_list);
        adapter = new FileBackupAdapter(activity);
        progressDialog = new LoadingDialog(activity);
        popupAdapter = new BackupPopupAdapter(activity);
        items = new ArrayList();
        container.findViewById(R.id.before_title_layout).setVisibility(View.VISIBLE);
        titleText = (TextView) container.findViewById(R.id.before_title_text);
        adTitle = (TextView) view.findViewById(R.id.ad_title);
    }
    
    /**
     * Shows the progress dialog and looks up stored backups for packageName; LoadRestoreCallback
     * falls back to loadApps when there are none.
     */
    public void onBackupDeleted(final Context ctx, int position, final String packageName)
    {
        progressDialog.show();
        BackgroundWork work = new LoadRestoreTask(this, ctx, packageName);
        AsyncTaskUtils.runAsync(work, new LoadRestoreCallback(this,
            packageName));
    }
    
    /**
     * Toggles the backup popup for packageName. When the popup is hidden, it loads that package's
     * stored backups, and LoadBackupsCallback shows them if there are any. When the popup is
     * shown, it hides it. The dialog is shown on both paths; the hide path dismisses it at once.
     */
    public void showBackups(final String packageName)
    {
        progressDialog.show();
        if (popupList.getVisibility() == View.GONE)
        {
            BackgroundWork work = new LoadBackupsTask(this, packageName);
            AsyncTaskUtils.runAsync(work, new LoadBackupsCallback(this));
        }
        else
        {
            progressDialog.dismiss();
            popupList.setVisibility(View.GONE);
        }
    }
}
