/*
 * Sends "e" to the attached process and reads one reply line without using it; failures are only
 * logged, and no handler message is sent.
 */
package org.weltedex.gamehack;

import android.util.Log;

class EndSearchTask implements Runnable {

	final HackClient owner;

	EndSearchTask(HackClient client) {
		this.owner = client;
	}

	@Override
	public void run() {

		try {
			owner.writer.writeBytes("e\n");
			owner.writer.flush();

			owner.reader.readLine();
		} catch (Exception e) {
			Log.w("GameHack", e);
		}
	}

}
