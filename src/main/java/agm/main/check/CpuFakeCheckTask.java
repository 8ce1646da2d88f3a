/*
 * Runs on the thread CpuItemHolder.restoreMemory starts and only posts a CpuFakeResultTask to the
 * main handler.
 */
package agm.main.check;

import pridavio.util.thread.BusinessHandlers;

class CpuFakeCheckTask implements Runnable {

    final CpuItemHolder holder;

    CpuFakeCheckTask(CpuItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        BusinessHandlers.getMainHandler().post(new CpuFakeResultTask(this));
    }
}
