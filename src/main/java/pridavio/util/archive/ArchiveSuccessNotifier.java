/*
 * Runnable that backupApp posts to the main looper to show a fixed toast once the archive checks
 * pass.
 */
package pridavio.util.archive;

import android.content.Context;
import android.widget.Toast;

class ArchiveSuccessNotifier implements Runnable {
	private final Context context;

	ArchiveSuccessNotifier(Context context) {
		this.context = context;
	}
	@Override
	public void run() {
		Toast.makeText(context, "存档备份成功!", Toast.LENGTH_LONG).show();
	}
}
