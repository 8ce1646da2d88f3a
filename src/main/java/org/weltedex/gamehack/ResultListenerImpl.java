package org.weltedex.gamehack;

import org.weltedex.gamehack.favorites.FavoritesListener;

class ResultListenerImpl implements FavoritesListener {
    final GameSearchDialog owner;

    ResultListenerImpl(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRemoved(String label, int type) {
        // Type 0 (a saved search) is dropped both from the list and from storage. Otherwise the
        // address in label is unlocked and unsaved.
        if (type == 0) {
            owner.savedSearches.remove(label);
            owner.deleteSaved(label);
        } else {
            owner.searchEngine.unlockAddress(label, true);
        }
    }

    @Override
    public void onLockChanged(SearchResult result, boolean locked) {
        // Locking adds an entry with the result's type name and value. Unlocking only clears the
        // lock by address.
        if (locked) {
            owner.searchEngine.saveAddress(result.address, result.value,
                    result.getTypeName(), locked);
        } else {
            owner.searchEngine.unlockAddress(result.address, locked);
        }
    }
}
