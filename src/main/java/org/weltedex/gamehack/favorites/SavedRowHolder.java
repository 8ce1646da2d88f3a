/*
 * Cached views and click listener of one saved-key row, stored as its view tag.
 */
package org.weltedex.gamehack.favorites;

import android.widget.ImageButton;
import android.widget.TextView;

class SavedRowHolder {
	TextView name;
	ImageButton deleteButton;
	RowClickListener listener;
}
