package org.weltedex.gamehack;

/**
 * Row actions from ResultAdapter. onDelete receives the result id, not the row position.
 */
public interface ResultCallback {

    void onLock(String address, String label);

    void onDelete(int position);

    void onUnlock(String address);
}
