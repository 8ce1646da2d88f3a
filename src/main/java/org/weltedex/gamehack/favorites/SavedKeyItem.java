/*
 * Favorites row that holds a saved key; FavoritesAdapter builds each one with value 0, the
 * saved-key row type.
 */
package org.weltedex.gamehack.favorites;

class SavedKeyItem extends FavoritesItem {
	String key;
	final FavoritesAdapter adapter;
	
	public SavedKeyItem(FavoritesAdapter adapter, int value) {
		super(value);
		this.adapter = adapter;
	}
}
