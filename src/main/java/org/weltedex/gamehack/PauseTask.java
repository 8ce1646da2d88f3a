/*
 * Sends "p" and posts message 256 with arg2 999; arg1 is 0 for a reply of 0, -1 for any other
 * number, and -2 when writing, reading or parsing fails.
 */
package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

class PauseTask implements Runnable {

	final HackClient owner;

	PauseTask(HackClient client) {
		this.owner = client;
	}

	@Override
	public void run() {

		Message msg = owner.handler.obtainMessage(256);
		try {
			owner.writer.writeBytes("p\n");
			owner.writer.flush();

			msg.arg1 = Integer.parseInt(owner.reader.readLine()) == 0 ? 0 : -1;
		} catch (Exception e) {
			Log.w("GameHack", e);
			msg.arg1 = -2;
		}
		msg.arg2 = 999;
		msg.sendToTarget();
	}

}
