/*
 * Adapts a BackgroundWork and a ResultCallback to AsyncTask: the work runs in doInBackground, and
 * the callback gets its result in onPostExecute, on the UI thread.
 */
package pridavio.util.task;

import android.os.AsyncTask;
import android.util.Log;

class BackgroundTask extends AsyncTask<Void, Void, Object> {

    private final BackgroundWork worker;
    private final ResultCallback callback;

    BackgroundTask(BackgroundWork worker, ResultCallback callback) {
        this.worker = worker;
        this.callback = callback;
    }

    protected Object runWork(Void... params) {
        Object object = null;
        // Any Exception from the work is logged and swallowed, so the callback then receives null.
        try {
            object = worker.call();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("AsyncTaskUtils", e.toString());
        }
        return object;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return runWork(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        callback.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
