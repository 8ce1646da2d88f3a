/*
 * Keeps one ResultAdapter row's text views and its reusable text builder.
 */
package org.weltedex.gamehack.favorites;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

class RowHolder {
	TextView name;
	SpannableStringBuilder text;
	TextView type;
}
