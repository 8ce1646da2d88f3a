/*
 * Caches one result row's child views and its click listener, so recycled rows skip repeated
 * lookups.
 */
package org.weltedex.gamehack;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView resultText;
    TextView typeText;
    CheckBox checkBox;
    ImageView lockView;
    ImageButton deleteButton;
    ItemClickListener clickListener;
}
