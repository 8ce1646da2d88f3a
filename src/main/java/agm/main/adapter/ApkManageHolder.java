/*
 * Caches the two image views and four text views of one APK row for ApkManageAdapter.
 */
package agm.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ApkManageHolder {
    ImageView iconView;
    ImageView checkView;

    TextView nameView;
    TextView versionView;
    TextView sizeView;
    TextView installView;
}
