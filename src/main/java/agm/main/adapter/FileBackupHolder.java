/*
 * Caches a backup row's views. The two buttons are typed as View because getView assigns them
 * without a cast.
 */
package agm.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FileBackupHolder {
	TextView appName;
	ImageView icon;
	TextView appVersion;
	View backupButton;
	View restoreButton;
	TextView backupText;
	TextView restoreText;
}
