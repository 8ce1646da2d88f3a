/*
 * Caches the icon, check mark, name, version and size views of one row so they are looked up only
 * once.
 */
package agm.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DataManageHolder {
	ImageView iconView;
	ImageView checkView;
	TextView nameView;
	TextView versionView;
	TextView sizeView;
}
