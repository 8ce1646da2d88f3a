/*
 * Update button of the forced-update dialog: opens the download URL, then exits the app through
 * MainService. If starting the activity throws, exitApp is skipped and a download-failed toast
 * shows instead.
 */
package app.main.setting;

import agm.main.MainService;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import org.game.master.R;

import pridavio.util.system.IntentFactory;

/**
 * 版本更新 Dialog 升级按钮
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
    private final String url;
    private final Context context;

    UpdateClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent i = IntentFactory.createViewIntent(url);
            // Needed because the context may not be an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            MainService.getInstance().exitApp();
        } catch (Exception e) {
            Toast.makeText(context, R.string.download_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
