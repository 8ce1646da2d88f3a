package org.weltedex.gamehack;

import android.util.Log;

/**
 * Sends "A" and then the pid line. The reply and failures are tagged 1007.
 */
class AttachHackTask implements Runnable {
	final HackClient owner;

	private final String name;

	AttachHackTask(HackClient client, String pid) {
		this.owner = client;
		this.name = pid;
	}

	@Override
	public void run() {
		try {
			owner.writer.writeBytes("A\n");
			owner.writer.writeBytes(name + "\n");
			owner.writer.flush();
			owner.readResults(1007);
		} catch (Exception e) {
			Log.w("GameHack", e);
			owner.handler.obtainMessage(256, -2, 1007).sendToTarget();
		}

	}

}
