/*
 * Sends "u" and a name line, then lets readResults parse the reply and post it with key 1006; if
 * writing or parsing fails, posts 256 with arg1 -2 and key 1006 instead.
 */
package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

class LoadResultsTask implements Runnable {

	final HackClient owner;
	private final String name;

	LoadResultsTask(HackClient client, String str) {
		this.owner = client;
		this.name = str;
	}

	@Override
	public void run() {
		try {
			owner.writer.writeBytes("u\n");
			owner.writer.writeBytes(name + "\n");
			owner.writer.flush();

			owner.readResults(1006);
		} catch (Exception e) {
			Log.w("GameHack", e);

			Message msg = owner.handler.obtainMessage(256, -2,
					1006);
			msg.sendToTarget();
		}
	}
}
