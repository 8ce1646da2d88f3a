/*
 * Logs, then shows an error dialog from the service context with a back button and a button whose
 * RootDialogClickListener starts the web search.
 */
package agm.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import org.game.master.R;

import pridavio.util.DebugLog;

class RootPromptRunnable implements Runnable {
    @Override
    public void run() {
        DebugLog.logIfEnabled("MainService", "it's need root。");
        final Dialog dialog = new AlertDialog.Builder(MainService.instance)
                .setTitle(R.string.error_exception)
                .setMessage(R.string.failed_to_get_root)
                .setNegativeButton(R.string.back, null)
                .setPositiveButton(R.string.how_to_root,
                        new RootDialogClickListener(RootPromptRunnable.this))
                .create();
        Window window = dialog.getWindow();
        // A service context has no activity window token, so the window needs a system type before
        // show(); without it, adding the window fails.
        window.setType(WindowManager.LayoutParams.TYPE_PHONE);
        dialog.show();
    }
}
