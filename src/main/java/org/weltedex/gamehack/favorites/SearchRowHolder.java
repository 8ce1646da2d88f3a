/*
 * Cached widgets of one search-result row, plus the RowClickListener shared by its lock icon and
 * delete button.
 */
package org.weltedex.gamehack.favorites;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class SearchRowHolder {
	CheckBox checkBox;
	TextView resultText;
	ImageView lockIcon;
	ImageButton deleteButton;
	RowClickListener listener;
	TextView typeText;
}
