/*
 * Sends "y" and a name line, then posts message 256 with arg2 1005: arg1 is 0 for a reply of 0, -1
 * for any other number.
 */
package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

class SaveResultsTask implements Runnable {

	final HackClient owner;
	private final String name;

	SaveResultsTask(HackClient client, String value) {
		this.owner = client;
		this.name = value;
	}

	@Override
	public void run() {

		Message msg = owner.handler.obtainMessage(256);
		try {
			owner.writer.writeBytes("y\n");
			owner.writer.writeBytes(name + "\n");
			owner.writer.flush();

			// A missing reply line makes parseInt throw, which gives arg1 -2.
			msg.arg1 = Integer.parseInt(owner.reader.readLine()) == 0 ? 0 : -1;
		} catch (Exception e) {
			Log.w("GameHack", e);
			msg.arg1 = -2;
		}
		msg.arg2 = 1005;
		msg.sendToTarget();
	}

}
