/*
 * Calls the scanner's freeStorage on the current thread, then posts a ScanResultTask to update the
 * display on the main thread.
 */
package agm.main.check;

import pridavio.util.thread.BusinessHandlers;

class ScanFinishTask implements Runnable {

    final CacheCheck scanner;

    ScanFinishTask(CacheCheck scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {

        scanner.freeStorage();
        BusinessHandlers.getMainHandler().post(new ScanResultTask(this));
    }
}
