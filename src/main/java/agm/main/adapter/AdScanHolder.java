/*
 * Holds one ad scan row's views so AdScanAdapter looks them up only once.
 */
package agm.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AdScanHolder {
    ImageView iconView;
    TextView titleView;
    TextView resultView;
    TextView uninstallView;
}
