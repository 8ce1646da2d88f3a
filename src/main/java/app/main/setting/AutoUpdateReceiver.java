/*
 * Decides, on each received broadcast, whether to run a silent background update check. onReceive
 * passes its context to checkUpdate, which stores it in a field before shouldUpdate reads the
 * auto-update switch and the saved time of the last check. When at least 43200 seconds (12 hours)
 * have passed, the current time is saved and an UpdateTask in mode 2 with no callback fetches the
 * update file.
 */
package app.main.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pridavio.util.DebugLog;
import pridavio.util.config.ConfigStorage;

public class AutoUpdateReceiver extends BroadcastReceiver {

    private long getLastUpdateTime() {
        // Parses the string written by setLastUpdateTime, which holds milliseconds from
        // System.currentTimeMillis.
        return Long.valueOf(ConfigStorage.getString(this.context, "switch", "lastut"));
    }

    private void setLastUpdateTime(long l)
    {
        ConfigStorage.saveString(context, "switch", "lastut", String.valueOf(l));
    }

    public static final void setAutoUpdate(Context context, boolean b){
        ConfigStorage.saveBoolean(context, "switch", "autoupdate", b);
    }

    /**
     * Assigned by checkUpdate; shouldUpdate and the time helpers read it, so it must be set before
     * they run.
     */
    private Context context;

    private boolean shouldUpdate()
    {
        boolean flag;
        if(!isAutoUpdate(context))
        {
            flag = false;
        } else
        {
            long now = System.currentTimeMillis();
            // Milliseconds are divided down to whole seconds: 50,000,000 ms elapsed gives 50,000
            // s, which passes the 43200 s threshold.
            long elapsedSeconds = (now - getLastUpdateTime()) / 1000L;
            DebugLog.logIfEnabled("AutoUpdateReceiver", (new StringBuilder("delaytime=")).append(elapsedSeconds).append(",day=").append(43200).toString());
            if(elapsedSeconds >= 43200L)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if(flag)
            {
                // Saved only when a check goes ahead, so skipped broadcasts do not move the
                // 12-hour window.
                setLastUpdateTime(now);
            }
        }
        return flag;
    }

    public static final boolean isAutoUpdate(Context context){
        return ConfigStorage.getBooleanDefaultTrue(context, "switch", "autoupdate");
    }

    public void checkUpdate(Context context){
        this.context = context;
        if(shouldUpdate()){
            (new UpdateTask(this.context, 2, null)).checkUpdate(" https://updates.example/update/gamemaster.txt");
        }
    }

    public AutoUpdateReceiver(){
        super();
    }

    public void onReceive(Context context,Intent intent){
        DebugLog.logIfEnabled("AutoUpdateReceiver", "AutoUpdateReceiver");
        checkUpdate(context);
    }
}
