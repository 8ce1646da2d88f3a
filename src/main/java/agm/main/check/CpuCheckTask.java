/*
 * Samples CPU usage with a fresh SystemMonitor on the thread CpuItemHolder.optimize starts, then
 * posts the value as a CpuResultTask to the main handler.
 */
package agm.main.check;

import pridavio.util.system.SystemMonitor;
import pridavio.util.thread.BusinessHandlers;

class CpuCheckTask implements Runnable {

    final CpuItemHolder holder;

    CpuCheckTask(CpuItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        SystemMonitor cpuMonitor = new SystemMonitor();
        final double usage = cpuMonitor.getCpuUsage();
        
        BusinessHandlers.getMainHandler().post(new CpuResultTask(this,usage));  
        
    }
}
