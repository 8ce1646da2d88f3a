/*
 * Worker-thread body for BootReceiver: if autorun is enabled, starts MainService with the
 * bootAction action, using the context the receiver stored before starting the thread.
 */
package app.main.setting;

import agm.main.MainService;

import android.content.Intent;

class BootRunnable implements Runnable {
    final BootReceiver receiver;

    BootRunnable(BootReceiver bootreceiver){
        super();
        receiver = bootreceiver;
    }

    public void run()
    {
        if(BootReceiver.isAutoRun(receiver.appContext)){
            Intent intent = new Intent(receiver.appContext, MainService.class);
            intent.setAction(BootReceiver.bootAction);
            receiver.appContext.startService(intent);
        }
    }
}
