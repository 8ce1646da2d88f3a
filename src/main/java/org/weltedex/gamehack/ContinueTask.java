/*
 * Sends the command "c" to the attached process on a worker thread and reports its numeric reply
 * to the client's handler as message 256 with arg2 1000.
 */
package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

class ContinueTask implements Runnable {

	final HackClient owner;

	ContinueTask(HackClient client) {
		this.owner = client;
	}

	@Override
	public void run() {

		Message msg = owner.handler.obtainMessage(256);

		try {
			owner.writer.writeBytes("c\n");
			owner.writer.flush();

			int status = Integer.parseInt(owner.reader.readLine());
			msg.arg1 = status == 0 ? 0 : -1;
		} catch (Exception e) {
			Log.w("GameHack", e);
			msg.arg1 = -2;
		}
		msg.arg2 = 1000;

		msg.sendToTarget();
	}

}
