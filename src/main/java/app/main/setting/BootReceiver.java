/*
 * Starts MainService in the background after a broadcast when the autorun switch is set. onReceive
 * stores its context in appContext and starts a new thread running BootRunnable, which reads that
 * field, checks the switch and sends the start intent.
 */
package app.main.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pridavio.util.DebugLog;
import pridavio.util.config.ConfigStorage;

public class BootReceiver extends BroadcastReceiver {

    private static String bootActionName = "bootrun";
    public static String bootAction = bootActionName;
    public static String TAG = "onReceive";
    private Runnable bootRunnable;
    Context appContext;

    public static void setAutoRun(Context context, boolean b){
        ConfigStorage.saveBoolean(context, "switch", "autorun", b);
    }

    public static boolean isAutoRun(Context context){
        return ConfigStorage.getBoolean(context, "switch", "autorun");
    }

    public BootReceiver(){
        super();
        bootRunnable = new BootRunnable(this);
    }

    public void onReceive(Context context,Intent intent){
        DebugLog.logIfEnabled(TAG, "RebootReceiver,intent action=" + intent.getAction());
        // Must be assigned before the thread starts, since BootRunnable reads it from the
        // receiver.
        appContext = context;
        new Thread(bootRunnable).start();
    }
}
