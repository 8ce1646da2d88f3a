package agm.main.adapter;

import agm.main.MainService;

import android.os.Handler;

import pridavio.util.task.ResultCallback;

/**
 * Runs when the ad scan finishes and always dismisses the owner's progress dialog.
 */
class AdScanLoadCallback implements ResultCallback {
    final ReversionClickListener listener;

    AdScanLoadCallback(ReversionClickListener reversionclicklistener) {
        super();
        listener = reversionclicklistener;
    }

    @Override
    public void onResult(Object result) {
        this.onScanResult(((String) result));
    }

    public void onScanResult(String result) {
        // A null result reposts MainService.task. new Handler() uses the calling thread's Looper,
        // so that thread must have one.
        if (result == null) {
            new Handler().post(MainService.task);
        }
        listener.adapter.progressDialog
                .dismiss();
    }
}
