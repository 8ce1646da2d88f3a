/*
 * Runs the work on a background AsyncTask and delivers its result to the callback.
 */
package pridavio.util.task;

public class AsyncTaskUtils {

    public static void runAsync(BackgroundWork backgroundWork, ResultCallback callback) {
        new BackgroundTask(backgroundWork, callback).execute((Void[]) null);
    }
}
