/*
 * Runnable posted by backupApp on the main looper after the archive turns out missing or empty; it
 * shows a fixed toast.
 */
package pridavio.util.archive;

import android.content.Context;
import android.widget.Toast;

class BackupFailedNotifier implements Runnable {
	private final Context context;

	BackupFailedNotifier(Context context) {
		this.context = context;
	}
	@Override
	public void run() {
		Toast.makeText(context, "备份失败！", Toast.LENGTH_LONG).show();
	}
}
