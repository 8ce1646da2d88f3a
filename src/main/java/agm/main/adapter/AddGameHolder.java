/*
 * Keeps one game row's icon, name and checkbox for AddGameAdapter to reuse.
 */
package agm.main.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class AddGameHolder {
    ImageView iconView;
    TextView nameView;
    CheckBox checkBox;
}
