package agm.main.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the views of one ad scan row for reuse.
 */
class AdScanItemHolder {
    Button checkButton;
    TextView lableView;
    TextView resultView;
    TextView countView;
    Button uninstallButton;
}
