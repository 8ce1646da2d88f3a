/*
 * Callbacks for a row delete, which receives the address and view type, and for a lock toggle.
 */
package org.weltedex.gamehack.favorites;

import org.weltedex.gamehack.SearchResult;

public interface FavoritesListener {
	public void onRemoved(String address, int type);
	public void onLockChanged(SearchResult result, boolean locked);
}
