/*
 * onResult casts the task result to String and passes it to onReversionResult, which reacts to
 * null by scheduling MainService.task.
 */
package agm.main.adapter;

import agm.main.MainService;

import android.os.Handler;

import pridavio.util.task.ResultCallback;

/**
 * Runs when a restore finishes and always dismisses the owner's progress dialog.
 */
class ReversionCallback implements ResultCallback {
    final ReversionClickListener listener;

    ReversionCallback(ReversionClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onResult(Object result) {
        this.onReversionResult(((String) result));
    }

    public void onReversionResult(String result) {
        if (result == null) {
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one.
            new Handler().post(MainService.task);
        }
        listener.adapter.progressDialog
                .dismiss();
    }
}
