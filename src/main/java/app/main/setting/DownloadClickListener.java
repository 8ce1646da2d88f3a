/*
 * Update button of the optional-update dialog: opens the download URL in a viewing activity and
 * leaves the app running, showing a toast if that fails.
 */
package app.main.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import org.game.master.R;

import pridavio.util.system.IntentFactory;

class DownloadClickListener implements DialogInterface.OnClickListener {
    private final String url;
    private final Context context;

    DownloadClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent i = IntentFactory.createViewIntent(url);
            // The context may not be an Activity, and starting an activity from such a context
            // needs FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            Toast.makeText(context, R.string.download_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
