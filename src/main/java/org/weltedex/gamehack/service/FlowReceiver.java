package org.weltedex.gamehack.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class FlowReceiver extends BroadcastReceiver {

    final FlowServ service;

    FlowReceiver(FlowServ service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.gamehack_exit".equals(intent.getAction())) {
            service.started = false;
            if (service.listener != null)
                service.listener.onExit();
        } else if ("show_dialog".equals(intent.getAction())) {
            if (service.dialog != null) {
                if (intent.getBooleanExtra("show_window", false))
                    service.dialog.showDialog();
                else
                    service.dialog.hideDialog();
            } else if (FlowServ.running == false) {
                service.createOverlay();
            }
        } else if ("hide_dialog".equals(intent.getAction())) {
            if (service.dialog != null)
                service.dialog.hideWindow();
        } else if ("restart_hacker".equals(intent.getAction())) {
            service.createOverlay();
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (service.dialog != null) {
                service.dialog.hideDialog();
            }
        } else if ("auto_pause".equals(intent.getAction())) {
            service.setPaused(intent.getBooleanExtra("pause", false));
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                netInfo.getType();
            }
        }
    }

}
