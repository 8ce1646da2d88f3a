/*
 * Draws each SearchResult as its address, then " :" and the result's toString text, with only the
 * address underlined and the type in a second text view. The row whose address equals the dialog's
 * selectedKey is drawn green and all others white. Row views are inflated with the dialog's
 * inflater and reused through RowHolder tags.
 */
package org.weltedex.gamehack.favorites;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.game.master.R;
import org.weltedex.gamehack.SearchResult;

/**
 * Adapter that creates rows including the address:value strings and their type
 */
public class ResultAdapter extends ArrayAdapter {
	final MemoryViewDialog dialog;
	
	public ResultAdapter(MemoryViewDialog dialog, Context context, int resource, List table) {
		super(context, resource, table);
		this.dialog = dialog;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;

		if (convertView == null) {
			holder = new RowHolder();

			convertView = dialog.inflater.inflate(R.layout.simple_online_textview, null);
			holder.name = (TextView) convertView.findViewById(R.id.text);
			holder.type = (TextView) convertView.findViewById(R.id.type);

			// One builder per row view, cleared and refilled on each bind instead of allocated
			// again.
			holder.text = new SpannableStringBuilder();
			convertView.setTag(holder);
		} else {
			holder = (RowHolder) convertView.getTag();
		}

		SearchResult entry = (SearchResult) getItem(position);

		holder.text.clear();
		holder.text.append(entry.address).append(" :")
				.append(entry.toString());
		// The span runs from 0 to the address length, so an 8-character address underlines
		// characters 0 to 7 and leaves " :" and the value plain.
		holder.text.setSpan(new UnderlineSpan(), 0, entry.address.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Both branches set a color, so a recycled view never keeps the green of an earlier
		// selected row.
		if (entry.address.equals(dialog.selectedKey)) {
			holder.name.setTextColor(0xFF00FF00);
		} else {
			holder.name.setTextColor(0xFFFFFFFF);
		}
		holder.name.setText(holder.text);

		holder.type.setText(entry.type);
		return convertView;
	}
}
