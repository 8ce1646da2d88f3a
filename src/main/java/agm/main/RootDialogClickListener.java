/*
 * Handles a click in the root prompt dialog by launching the intent IntentFactory builds from a
 * web search URL whose query joins the word root with SystemMonitor.MODEL.
 */
package agm.main;

import android.content.DialogInterface;
import android.content.Intent;

import pridavio.util.system.IntentFactory;
import pridavio.util.system.SystemMonitor;

class RootDialogClickListener implements DialogInterface.OnClickListener {
    final RootPromptRunnable owner;

    RootDialogClickListener(RootPromptRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = IntentFactory
                .createViewIntent("http://www.baidu.com/s?wd=root "
                        + SystemMonitor.MODEL);
        // Needed because the activity is started from the service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launch goes through MainService.instance, so that field must still be set while the
        // dialog is showing.
        MainService.instance.startActivity(intent);
    }
}
