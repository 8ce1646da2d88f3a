/*
 * Row actions the result list reports: lock, delete by id, unlock.
 */
package org.weltedex.gamehack;

public interface ResultCallback {

    void onLock(String address, String value);

    void onDelete(int id);

    void onUnlock(String address);
}
