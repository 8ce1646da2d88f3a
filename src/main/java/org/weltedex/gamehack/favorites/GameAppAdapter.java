/*
 * Feeds the game grid: each cell, inflated from game_apps_grid_item or recycled, shows the icon
 * and label of the GameAppInfo at its position. setItems swaps in a new list and refreshes the
 * grid; until then the adapter reports no items.
 */
package org.weltedex.gamehack.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.game.master.R;

public class GameAppAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;

	public GameAppAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(List items) {
		// The list is cast, not copied, so it must be an ArrayList or the cast throws.
		this.items = (ArrayList) items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position past the end gives null instead of throwing.
		return items != null && position < items.size() ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; only its icon and label are rewritten below.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.game_apps_grid_item, parent,
					false);
		GameAppInfo item = (GameAppInfo) getItem(position);
		((ImageView) convertView.findViewById(R.id.game_icon)).setImageDrawable(item.getIcon());
		((TextView) convertView.findViewById(R.id.game_lebel)).setText(item.getLabel());
		return convertView;
	}
}
