package agm.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one list row, filled in once when the row is inflated.
 */
class ImageTextHolder {
	ImageView firstIcon;
	ImageView secondIcon;
	TextView titleText;
	TextView subtitleText;
	TextView countText;
}
