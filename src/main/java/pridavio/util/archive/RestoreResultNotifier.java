/*
 * Toast posted to the main looper with a restore message. owner is the restore thread, or null
 * when restoreArchive rejects the file before starting one.
 */
package pridavio.util.archive;

import android.content.Context;
import android.widget.Toast;

class RestoreResultNotifier implements Runnable {
	private final Context context;
	private final String message;
	final ArchiveRestoreThread owner;
	
	RestoreResultNotifier(ArchiveRestoreThread owner, Context context, String message) {
		this.owner = owner;
		this.context = context;
		this.message = message;
	}
	@Override
	public void run() {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
