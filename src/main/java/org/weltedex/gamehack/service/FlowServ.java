package org.weltedex.gamehack.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import org.weltedex.gamehack.DragFlowView;
import org.weltedex.gamehack.GameSearchDialog;

public class FlowServ extends Service {

    boolean started;

    static boolean running;

    private final FlowBinder binder = new FlowBinder(this);

    private android.support.v4.content.LocalBroadcastManager broadcastManager;

    private BroadcastReceiver receiver;

    GameSearchDialog dialog;

    FlowListener listener;

    private DragFlowView flowView;
    
    private boolean showDialog;

    public static boolean launchGameHack(Context c) {
        return org.weltedex.gamehack.core.HackLauncher.launchFromAssets(c, "gamehack") == 0;
    }

    final void createOverlay() {
        if (dialog == null && flowView == null) {
            flowView = new DragFlowView(getApplicationContext());
            flowView.show();
            dialog = new GameSearchDialog(getApplicationContext(), flowView);
        }
        if (showDialog) {
            dialog.show();
        } else {
            dialog.hideDialog();
        }
    }

    public void setListener(FlowListener listener) {
        this.listener = listener;
    }

    public void setPaused(boolean paused) {
        if (dialog != null)
            dialog.setAutoPause(paused);
    }

    public boolean getStarted() {
        return started;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Intent intent = new Intent("org.weltedex.gamehack.configchanged");
        intent.putExtra("newConfig", newConfig);
        broadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        Log.d("FlowServ", "onCreate");
        super.onCreate();
        broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext());
        receiver = new FlowReceiver(this);
        IntentFilter filter = new IntentFilter("com.gamehack_exit");
        filter.addAction("show_dialog");
        filter.addAction("hide_dialog");
        filter.addAction("restart_hacker");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("auto_pause");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        broadcastManager.registerReceiver(receiver, filter);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
        unregisterReceiver(receiver);
        Log.e("FlowServ", "Service destroy!!!");
        if (dialog != null)
            dialog.dismiss();
        running = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showDialog = intent == null ? true : intent.getBooleanExtra("showdialog", true);
        if (dialog != null) {
            if (showDialog)
                dialog.show();
            else
                dialog.hideDialog();
        } else if (dialog == null && !running) {
            createOverlay();
        }
        running = true;
        started = true;
        return 0;
    }
}
