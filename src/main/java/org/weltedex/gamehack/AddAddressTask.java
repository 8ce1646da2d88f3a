package org.weltedex.gamehack;

import android.util.Log;

/**
 * Sends "A" and then the address line. The reply and failures are tagged 1007.
 */
class AddAddressTask implements Runnable {
	final HackClient owner;

	private final String name;

	AddAddressTask(HackClient client, String address) {
		this.owner = client;
		this.name = address;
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
