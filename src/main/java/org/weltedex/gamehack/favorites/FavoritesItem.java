/*
 * Base for list items that carry an adapter view type, which stays -1 until the constructor or
 * setViewType gives one.
 */
package org.weltedex.gamehack.favorites;

public abstract class FavoritesItem {

	private int value = -1;

	public FavoritesItem() {
	}

	public FavoritesItem(int value) {
		super();
		this.value = value;
	}

	public void setViewType(int value) {
		this.value = value;
	}

	public int getViewType() {
		return this.value;
	}

}
