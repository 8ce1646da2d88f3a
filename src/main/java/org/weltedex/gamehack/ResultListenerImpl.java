package org.weltedex.gamehack;

import org.weltedex.gamehack.favorites.FavoritesListener;

class ResultListenerImpl implements FavoritesListener {
    final GameSearchDialog owner;

    ResultListenerImpl(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRemoved(String label, int counter) {
        // A zero counter drops the saved search both from the list and from storage. Otherwise the
        // label goes to setLocked.
        if (counter == 0) {
            owner.savedSearches.remove(label);
            owner.deleteSaved(label);
        } else {
            owner.searchEngine.unlockAddress(label, true);
        }
    }

    @Override
    public void onLockChanged(SearchResult result, boolean value) {
        // Locking adds an entry with the result's type name and value. Unlocking only clears the
        // lock by address.
        if (value) {
            owner.searchEngine.saveAddress(result.address, result.value,
                    result.getTypeName(), value);
        } else {
            owner.searchEngine.unlockAddress(result.address, value);
        }
    }
}
