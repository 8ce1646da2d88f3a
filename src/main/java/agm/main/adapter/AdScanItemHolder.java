package agm.main.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the views of one backup row of BackupPopupAdapter for reuse.
 */
class AdScanItemHolder {
    Button scanButton;
    TextView titleView;
    TextView sizeView;
    TextView countView;
    Button actionButton;
}
