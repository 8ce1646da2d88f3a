/*
 * Dialog button handler that opens the forum page in a browser, then finishes the activity and
 * kills the app's own process.
 */
package gamemaster.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class InnertestForumListener implements DialogInterface.OnClickListener {
	private final InnertestActivity activity;

	InnertestForumListener(InnertestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("http://appvendor.example/bbs/forum.php");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// The browser is a separate app started before the kill, so ending this process does not
		// close it.
		activity.startActivity(intent);
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
