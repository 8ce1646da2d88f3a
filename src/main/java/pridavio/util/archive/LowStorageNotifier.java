/*
 * Runnable that ArchiveRestoreThread posts to the main looper when unpacking yields no bytes; it
 * shows a fixed storage-space toast.
 */
package pridavio.util.archive;

import android.content.Context;
import android.widget.Toast;

class LowStorageNotifier implements Runnable {
	private final Context context;
	final ArchiveRestoreThread owner;
	
	LowStorageNotifier(ArchiveRestoreThread owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	@Override
	public void run() {
		Toast.makeText(context, "内存卡空间不足,请删除后再执行还原操作", Toast.LENGTH_LONG).show();
	}
}
