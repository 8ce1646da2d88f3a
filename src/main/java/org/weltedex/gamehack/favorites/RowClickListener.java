/*
 * Handles lock and delete taps inside a favorites row, using the position that the adapter bound
 * last. A lock tap flips the result's locked flag, swaps the icon in place and notifies the
 * adapter's listener; a tap on any other view removes the row.
 */
package org.weltedex.gamehack.favorites;

import android.view.View;
import android.widget.ImageView;

import org.game.master.R;
import org.weltedex.gamehack.SearchResult;

class RowClickListener implements View.OnClickListener {
	final FavoritesAdapter adapter;
	int position;

	RowClickListener(FavoritesAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lock_box) {
			SearchResult result = (SearchResult) adapter.getItem(position);
			// The flip is stored on the SearchResult itself, so the next bind shows the same icon.
			result.locked = !result.locked;
			int lockRes = R.drawable.pgh_ic_stock_lock_open;
			if (result.locked.booleanValue()) {
				lockRes = R.drawable.pgh_ic_stock_lock;
			}
			((ImageView) v).setImageResource(lockRes);
			if (adapter.listener != null) {
				adapter.listener.onLockChanged(result, result.locked.booleanValue());
			}
		} else {
			adapter.removeAt(position);
		}
	}
}
