/*
 * Calls the host's applyOptimize on whatever thread runs it, then posts ApplyResultRunnable to the
 * main handler so the views change on the main thread.
 */
package agm.main.check;

import pridavio.util.thread.BusinessHandlers;

class CheckFinishRunnable implements Runnable {
    final MemoryScoreView host;

    CheckFinishRunnable(MemoryScoreView host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.applyOptimize();
        BusinessHandlers.getMainHandler().post(new ApplyResultRunnable(this));
    }
}
