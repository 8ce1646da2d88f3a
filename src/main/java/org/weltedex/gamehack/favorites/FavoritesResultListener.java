package org.weltedex.gamehack.favorites;

/**
 * Ignores both arguments and just stops the host engine when an edit from favorites completes.
 */
class FavoritesResultListener implements ResultCallback {
	final FavoritesDialog dialog;

	FavoritesResultListener(FavoritesDialog where) {
		this.dialog = where;
	}

	@Override
	public void onSelected(String address, boolean edited) {
		dialog.host.stopEngine();
	}
}
