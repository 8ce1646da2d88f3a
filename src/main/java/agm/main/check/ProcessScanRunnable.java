/*
 * Reads the running app processes on a background thread and posts the count above a baseline to
 * ProcessCountRunnable on the main thread.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import pridavio.util.thread.BusinessHandlers;

class ProcessScanRunnable implements Runnable {
    final ProcessCheck owner;

    ProcessScanRunnable(ProcessCheck owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityManager am = (ActivityManager) MainActivity.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // Count running processes beyond a fixed baseline of 12; fewer than that counts as none
        final int count = Math.max(0, list.size() - 12);
        // E.g. 17 running processes give a count of 5, and 9 give 0.
        BusinessHandlers.getMainHandler().post(new ProcessCountRunnable(this, count));
    }
}
