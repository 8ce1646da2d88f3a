/*
 * Handles the delete and lock buttons of one result row and reports the action through the
 * adapter's ResultCallback.
 */
package org.weltedex.gamehack;

import android.view.View;
import android.widget.ImageView;

import org.game.master.R;

class ItemClickListener implements View.OnClickListener {
    /**
     * Set by getView on every bind, since recycled rows reuse one listener for different
     * positions.
     */
    int position;
    final ResultAdapter adapter;

    ItemClickListener(ResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SearchResult r = (SearchResult) adapter.getItem(position);
        if (r == null)
            return;

        // A delete removes the row from the adapter only when a listener exists to receive it.
        if (v.getId() == R.id.delete) {
            if (adapter.listener != null) {
                adapter.listener.onDelete(r.id);
                adapter.removeItem(position);
            }
        } else if (v.getId() == R.id.lock_box) {
            // A lockedPosition of -1 means no lock request is pending. Clicks are ignored until
            // setLocked finishes the current request and resets it.
            if (adapter.listener != null && adapter.lockedPosition == -1) {
                adapter.lockedView = (ImageView) v;
                adapter.lockedPosition = position;
                // A locked address is unlocked. Otherwise it is locked with a label taken from its
                // value.
                if (adapter.lockedAddresses.contains(r.address)) {
                    adapter.listener.onUnlock(r.address);
                } else {
                    String tag = r.value;
                    // The label is value up to the first "/", e.g. "100/0.5" gives "100".
                    int off = tag.contains("/") ? tag.indexOf("/") : tag.length();
                    tag = r.value.substring(0, off);
                    adapter.listener.onLock(r.address, tag);
                }
            }
        }
    }

}
