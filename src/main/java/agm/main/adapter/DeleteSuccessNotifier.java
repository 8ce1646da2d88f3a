package agm.main.adapter;

import android.content.Context;
import android.widget.Toast;

import org.game.master.R;

/**
 * Shows the archive-deleted toast; DeleteTask runs off the main thread, so it posts this to a
 * main-looper Handler.
 */
class DeleteSuccessNotifier implements Runnable {
	private final Context context;

	DeleteSuccessNotifier(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, context.getString(R.string.filebackup_delete_success), Toast.LENGTH_SHORT).show();
	}
}
