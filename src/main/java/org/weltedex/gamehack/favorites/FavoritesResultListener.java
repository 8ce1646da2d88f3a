package org.weltedex.gamehack.favorites;

/**
 * Ignores both arguments and just lists the favorites again when an edit from them completes.
 */
class FavoritesResultListener implements ResultCallback {
	final FavoritesDialog dialog;

	FavoritesResultListener(FavoritesDialog where) {
		this.dialog = where;
	}

	@Override
	public void onSelected(String address, boolean edited) {
		dialog.host.showFavorites();
	}
}
