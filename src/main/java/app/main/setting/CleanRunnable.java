/*
 * Worker-thread body of a memory clean. It lists running apps and kills the background processes
 * of each one the cleaner allows, counting them in the cleaner's shared killedCount and pausing
 * between kills; in mode 1 each kill posts message 2 with progress text. Afterwards it requests
 * garbage collection, hands buildResult's text to the pending callback, clears the cleaning flag
 * so a new clean may start, and in mode 1 posts message 4 for the result dialog.
 */
package app.main.setting;

import android.os.Message;

import java.util.List;

import org.game.master.R;

import pridavio.util.DebugLog;
import pridavio.util.model.AppItem;
import pridavio.util.system.AppTools;

class CleanRunnable implements Runnable {

    final MemoryCleaner cleaner;

    CleanRunnable(MemoryCleaner memoryCleaner) {
        super();
        cleaner = memoryCleaner;
    }

    public void run() {
        int internal;
        List<AppItem> runningApps;
        StringBuffer builder;
        String prefixMsg;
        int perThreadtime;
        int mode = this.cleaner.mode;
        if (mode == 1) {
            // An empty message 2 shows the progress dialog before the app list is read; its obj is
            // null.
            cleaner.handler.sendEmptyMessage(2);
        }
        runningApps = AppTools.getRunningApps(cleaner.context);
        builder = new StringBuffer();
        int totalClearTime = 8000;
        prefixMsg = ((new StringBuilder()).append(cleaner.context.getText(R.string.memory_clearing)).append("\n")).toString();
        internal = 0;
        // Spreads 8000 ms over the app list; Math.max keeps an empty list from dividing by zero.
        // In mode 1 the pause is clamped to 10..1000 ms: 4 apps give 2000, cut to 1000; 200 apps
        // give 40; 1000 apps give 8, raised to 10. Other modes pause a fixed 20 ms.
        perThreadtime = totalClearTime/Math.max(1, runningApps.size());
        if (cleaner.mode == 1) {
            if (perThreadtime > 1000) {
                internal = 1000;
            } else {
                internal = perThreadtime > 10 ? perThreadtime : 10;
            }
        } else {
            internal = 20;
        }
        //killapp ,send msg to show to progress
        for (AppItem appItem : runningApps) {
            if (!cleaner.isKillable(appItem.packageName)) {
                continue;
            }
            cleaner.killedCount++;
            //kill app
            cleaner.activityManager.killBackgroundProcesses(appItem.packageName);
            if (cleaner.mode == 1) {
                // Reset on each kill so the text shows only the latest count, which replaces the
                // '%' in killedFormat.
                builder.delete(0, builder.length());
                builder.append(prefixMsg);
                builder.append(cleaner.killedFormat.replace("%", String.valueOf(cleaner.killedCount)));
                String msgInfo = builder.toString();
                DebugLog.logIfEnabled("MemoryCleaner", (new StringBuilder("mkillded=")).append(cleaner.killedCount).append(",text=").append(msgInfo).toString());
                Message msg = Message.obtain(cleaner.handler, 2, msgInfo);
                msg.sendToTarget();
            }
            try {
                Thread.sleep(internal);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        System.gc();
        if (cleaner.callback != null) {
            cleaner.callback.onResult(cleaner.buildResult());
            // Cleared so the callback fires once per run.
            cleaner.callback = null;
        }

        // Cleared before message 4, so startClean can launch a new run while the result dialog is
        // showing.
        cleaner.cleaning = false;
        if (cleaner.mode == 1) {
            cleaner.handler.sendEmptyMessage(4);
        }
    }
}
