/*
 * Routes messages for one CacheCheck: 101 schedules a display of the running cache total and 221
 * adds a reported package size; other codes are ignored.
 */
package agm.main.check;

import android.os.Handler;
import android.os.Message;

class CacheHandler extends Handler {
    final CacheCheck owner;

    CacheHandler(CacheCheck owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                owner.scheduleUpdate();
                break;
            case 221:
                owner.addCacheSize(msg);
                break;
        }
    }
}
