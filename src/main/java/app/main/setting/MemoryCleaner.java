/*
 * Process-wide singleton that frees memory by killing background processes. startClean records the
 * mode and callback and, if no clean is running, resets the kill count, snapshots available memory
 * and starts CleanRunnable on a new thread; that worker reports through handler messages handled
 * by CleanHandlerCallback, and buildResult compares memory against the snapshot. scheduleClean
 * posts CleanScheduler after 30 minutes when autoclear is on, and its callback calls scheduleClean
 * again, so scheduled cleans repeat until the pending post is removed or autoclear is off.
 */
package app.main.setting;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.List;

import org.game.master.R;

import pridavio.util.DebugLog;
import pridavio.util.SizeFormatter;
import pridavio.util.callback.ResultCallback;
import pridavio.util.config.ConfigStorage;
import pridavio.util.system.AppTools;
import pridavio.util.system.SystemMonitor;

public class MemoryCleaner {
    private static MemoryCleaner instance;
    /**
     * Package exempt from killing; stays null if the recent list holds no other package, and then
     * every package is killable.
     */
    private String launcherPackage;
    ActivityManager activityManager;
    private String packageName;
    ResultCallback callback;


    Runnable delayedCleanRunnable;
    /**
     * Shared with the worker thread, which increments it per kill.
     */
    int killedCount;
    String killedFormat;
    /**
     * Set by startClean and cleared by CleanRunnable; while true, further startClean calls start
     * no new thread.
     */
    boolean cleaning;
    /**
     * 1 shows progress and result dialogs; any other value runs silently, and scheduled cleans
     * pass 2.
     */
    int mode;
    /**
     * Baseline for buildResult, which shifts memory values left by 10 (times 1024) before
     * formatting, so they are treated as kilobytes.
     */
    private long initialMemory;
    Context context;
    ProgressDialog progressDialog;
    AlertDialog resultDialog;
    Handler handler;
    private Runnable cleanRunnable;

    private MemoryCleaner(Context context) {
        killedCount = 0;
        killedFormat = "";
        cleanRunnable = new CleanRunnable(this);
        delayedCleanRunnable = new CleanScheduler(this);
        // Handler(Callback) binds to the Looper of the constructing thread, so messages from the
        // worker are handled there; the first getInstance call must come from a thread with a
        // Looper.
        handler = new Handler(new CleanHandlerCallback(this));
        this.context = context;
        if (packageName == null) {
            packageName = this.context.getPackageName();
        }
        if (activityManager == null) {
            activityManager = (ActivityManager) this.context
                    .getSystemService(Context.ACTIVITY_SERVICE);
        }
        // the first entry that is not this app is treated as the launcher and never killed
        List<ResolveInfo> infos = AppTools.getRecentApps(this.context, 2);
        // With recent entries [this app, launcher], the first is skipped and the second becomes
        // launcherPackage.
        Iterator<ResolveInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            ResolveInfo info = iterator.next();
            if (info.activityInfo.packageName.equals(packageName)) {
            } else {
                launcherPackage = info.activityInfo.packageName;
                break;
            }
        }
        initialMemory = SystemMonitor.getAvailMem(activityManager);
        killedFormat = this.context.getString(R.string.kill_back_thread);
        killedCount = 0;
        progressDialog = new ProgressDialog(this.context);
        // The system-alert window type lets the dialog appear without an Activity window.
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.setCancelable(true);
        resultDialog = (new android.app.AlertDialog.Builder(this.context)).create();
        resultDialog.setCancelable(true);
        resultDialog.setCanceledOnTouchOutside(true);
        resultDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    public static MemoryCleaner getInstance(Context context) {
        // The first caller's context is kept; contexts passed later are ignored.
        if (instance == null) {
            instance = new MemoryCleaner(context);
        }
        return instance;
    }

    public static final void setAutoClear(Context context, boolean b) {
        ConfigStorage.saveBoolean(context, "switch", "autoclear", b);
    }

    boolean isKillable(String s) {
        return !s.equals(launcherPackage);
    }

    public static final boolean isAutoClear(Context context) {
        return ConfigStorage.getBoolean(context, "switch", "autoclear");
    }

    final String buildResult() {
        long memLeft = SystemMonitor.getAvailMem(activityManager);
        String result = null;
        long freedMemory;
        // Example: 500,000 at start and 520,000 now gives 20,000 freed, formatted as 20,000 ×
        // 1024; zero or a drop selects the "perfect" string instead, so the unclamped difference
        // below is only reached when positive.
        freedMemory = memLeft - initialMemory;
        if (freedMemory < 0L) {
            freedMemory = 0L;
        }
        if (freedMemory == 0L) {
            result = context.getString(R.string.hit_is_perfect);
        }


        if (result == null) {
            result = killedFormat.replace("%", String.valueOf(killedCount));
            result = result + "\n" + context.getString(R.string.available_memory).replace("%", SizeFormatter.formatSize(memLeft << 10))
                    + "\n" + context.getString(R.string.save_memory).replace("%", SizeFormatter.formatSize((memLeft - initialMemory) << 10));
        }
        DebugLog.logIfEnabled("MemoryCleaner", "result=" + result);
        return result;
    }

    public void scheduleClean() {
        if (isAutoClear(context)) {
            // 30 × 60 × 1000 = 1,800,000 ms. Each call adds another post; removeCallbacks in
            // cancelScheduledClean drops every pending one.
            handler.postDelayed(delayedCleanRunnable, 30 * 60 * 1000L);
        }
    }

    public void startClean(int mode, ResultCallback callback) {
        DebugLog.logIfEnabled("MemoryCleaner", "MemoryCleaner start.");
        // Mode and callback are replaced even while a clean is running, so the running worker uses
        // the new values wherever it reads them later.
        this.callback = callback;
        this.mode = mode;
        if (!cleaning) {
            cleaning = true;
            killedCount = 0;
            initialMemory = SystemMonitor.getAvailMem(activityManager);
            Thread thread = new Thread(cleanRunnable);
            thread.start();
        }
    }

    public void cancelScheduledClean() {
        handler.removeCallbacks(delayedCleanRunnable);
    }
}
