/*
 * Backs the favorites list with two kinds of rows: saved keys (view type 0, built as SavedKeyItem)
 * and search results (view type 1, tagged in place by setViewType). addKeys and addResults append
 * to one shared list, so rows keep the order in which they were added. getView inflates a
 * different layout for each type and caches its widgets in a SavedRowHolder or SearchRowHolder
 * tag. Each row view owns a RowClickListener whose position is reset on every bind, and its delete
 * and lock taps reach the FavoritesListener given to setListener.
 */
package org.weltedex.gamehack.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.game.master.R;
import org.weltedex.gamehack.SearchResult;

public class FavoritesAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Mixed list of SavedKeyItem and SearchResult objects; every element must be a FavoritesItem,
	 * because getItemId and getItemViewType cast to it.
	 */
	private List items;
	/**
	 * When true, the saved-key row at position 0 shows no delete button.
	 */
	private boolean hideFirstDelete;
	private LayoutInflater inflater;
	/**
	 * Package-visible so RowClickListener can report lock changes; while it is null, removeAt
	 * leaves the list untouched.
	 */
	FavoritesListener listener;

	public FavoritesAdapter(Context context, boolean hideFirstDelete) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.hideFirstDelete = hideFirstDelete;
		this.context = context;
		items = new ArrayList();
	}

	/**
	 * Reads the row's address before deleting it: the key for a saved row, the address for a
	 * search row. The item is dropped only when a listener is set, yet the list is refreshed
	 * either way.
	 */
	public void removeAt(int position) {
		int type = getItemViewType(position);
		String address;
		if (type == 0) {
			address = ((SavedKeyItem) getItem(position)).key;
		} else {
			address = ((SearchResult) getItem(position)).address;
		}

		if (listener != null) {
			items.remove(position);
			listener.onRemoved(address, type);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Wraps each key string in a new SavedKeyItem built with 0 and appends it; null or empty input
	 * changes nothing and fires no refresh.
	 */
	public void addKeys(List keys) {
		if (keys == null || keys.isEmpty()) {
			return;
		}
		Iterator i = keys.iterator();

		while (i.hasNext()) {
			String key = (String) i.next();
			SavedKeyItem itm = new SavedKeyItem(this, 0);
			itm.key = key;
			items.add(itm);
		}
		this.notifyDataSetChanged();
	}

	public void setListener(FavoritesListener listener) {
		this.listener = listener;
	}

	/**
	 * Tags each SearchResult as view type 1 and appends that same object, so lock toggles on a row
	 * change the caller's result.
	 */
	public void addResults(List items) {
		if (items == null || items.isEmpty()) {
			return;
		}
		Iterator i = items.iterator();

		while (i.hasNext()) {
			SearchResult result = (SearchResult) i.next();
			result.setViewType(1);
			this.items.add(result);
		}

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Items must be FavoritesItem instances; the id is the object's hash code.
	 */
	@Override
	public long getItemId(int position) {
		return ((FavoritesItem) items.get(position)).hashCode();
	}

	@Override
	public int getItemViewType(int position) {
		return ((FavoritesItem) items.get(position)).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SavedRowHolder savedHolder = null;
		SearchRowHolder searchHolder = null;
		int type = getItemViewType(position);

		// A recycled convertView is cast to the holder for this row's type, which relies on the
		// list recycling views per type as reported by getViewTypeCount.
		if (convertView == null) {
			switch (type) {
			case 0: {
				savedHolder = new SavedRowHolder();
				convertView = inflater.inflate(R.layout.saved_list_item,
						parent, false);
				savedHolder.name = (TextView) convertView
						.findViewById(R.id.name);
				savedHolder.deleteButton = (ImageButton) convertView
						.findViewById(R.id.delete);
				// One listener per row view; only its position field changes when the view is
				// rebound to another row.
				savedHolder.listener = new RowClickListener(this);
				savedHolder.deleteButton.setOnClickListener(savedHolder.listener);
				convertView.setTag(savedHolder);
				break;
			}
			case 1: {
				searchHolder = new SearchRowHolder();
				convertView = inflater.inflate(R.layout.search_list_item,
						null);
				searchHolder.resultText = (TextView) convertView
						.findViewById(R.id.result_txt);
				searchHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.checked_box);
				// The check box stays hidden, yet each bind still sets its text to the one-based
				// row number, so position 2 gets "3".
				searchHolder.checkBox.setVisibility(View.GONE);
				searchHolder.deleteButton = (ImageButton) convertView
						.findViewById(R.id.delete);
				searchHolder.lockIcon = (ImageView) convertView
						.findViewById(R.id.lock_box);
				searchHolder.typeText = (TextView) convertView.findViewById(R.id.result_type);
				searchHolder.listener = new RowClickListener(this);
				searchHolder.lockIcon.setOnClickListener(searchHolder.listener);
				searchHolder.deleteButton.setOnClickListener(searchHolder.listener);
				convertView.setTag(searchHolder);
				break;
			}
			default:
				break;
			}
		} else {
			switch (type) {
			case 0: {
				savedHolder = (SavedRowHolder) convertView.getTag();
				break;
			}
			case 1: {
				searchHolder = (SearchRowHolder) convertView.getTag();
				break;
			}
			default:
				break;
			}
		}

		// Position is refreshed on every bind because the same view and listener may now stand for
		// a different row.
		switch (type) {
		case 0:
			savedHolder.listener.position = position;
			// With hideFirstDelete true, row 0 hides delete; any other row sets it visible again,
			// which also restores a recycled view that had it hidden.
			if (position == 0 && hideFirstDelete) {
				savedHolder.deleteButton.setVisibility(View.GONE);
			} else {
				savedHolder.deleteButton.setVisibility(View.VISIBLE);
			}
			SavedKeyItem item = (SavedKeyItem) getItem(position);
			savedHolder.name.setText(item.key);
			break;
		case 1:
			searchHolder.listener.position = position;
			searchHolder.checkBox
					.setText(String.valueOf(position + 1));
			SearchResult result = (SearchResult) getItem(position);
			searchHolder.resultText.setText(context.getString(
					R.string.result_split, result.address,
					result.value));
			searchHolder.typeText.setText(result.type);
			int lockRes = R.drawable.pgh_ic_stock_lock_open;
			// locked is a Boolean and is unboxed here, so it must be non-null for every search
			// result shown.
			if (result.locked.booleanValue()) {
				lockRes = R.drawable.pgh_ic_stock_lock;
			}
			searchHolder.lockIcon.setImageResource(lockRes);
			break;
		default:
			break;
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both type values, 0 and 1, because the list keeps recycled views separately
		// by type.
		return 2;
	}
}
