/*
 * Posted to the main handler when PackageScanTask runs past two seconds; asks the scanner for a
 * display update.
 */
package agm.main.check;

class ScanTimeoutTask implements Runnable {

    final PackageScanTask task;

    ScanTimeoutTask(PackageScanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.scanner.postDisplayUpdate();
    }
}
