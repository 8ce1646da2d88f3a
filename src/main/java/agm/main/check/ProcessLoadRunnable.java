/*
 * Runs on a background thread. It loads the running-process list into the ProcessCheck once, asks
 * ProcessManager to kill each entry, and then posts ProcessClearRunnable to update the card on the
 * main thread.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;
import agm.main.apps.ProcessManager;
import agm.main.model.ProcessEntry;

import pridavio.util.thread.BusinessHandlers;

class ProcessLoadRunnable implements Runnable {
    final ProcessCheck owner;

    ProcessLoadRunnable(ProcessCheck owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A list loaded earlier is reused, so processes started since then are not included.
        if (owner.items == null) {
            owner.items = ProcessManager.getInstance(MainActivity.getInstance()).getRunningProcesses();
        }
        for (ProcessEntry entry : owner.items) {
            // Each process name is passed as the package name.
            final String pkg = entry.getProcessName();
            ProcessManager.getInstance(MainActivity.getInstance()).killProcess(pkg);
        }
        BusinessHandlers.getMainHandler().post(new ProcessClearRunnable(this));
    }
}
