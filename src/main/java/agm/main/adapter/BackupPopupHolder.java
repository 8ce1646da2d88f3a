package agm.main.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the views of one backup row of BackupPopupAdapter for reuse.
 */
class BackupPopupHolder {
    Button deleteButton;
    TextView titleView;
    TextView timeView;
    TextView versionView;
    Button restoreButton;
}
