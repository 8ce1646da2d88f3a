/*
 * Forwards result-row actions to the owner's search engine. Locking saves the address as a dword
 * with its label, and unlocking passes true.
 */
package org.weltedex.gamehack;

class ResultCallbackImpl implements ResultCallback {
    final GameSearchDialog owner;

    ResultCallbackImpl(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDelete(int entryId) {
        owner.searchEngine.deleteItem(entryId);
    }

    @Override
    public void onUnlock(String address) {
        owner.searchEngine.unlockAddress(address, true);
    }

    @Override
    public void onLock(String address, String value) {
        owner.searchEngine.saveAddress(address, value, "dword", true);
    }
}
