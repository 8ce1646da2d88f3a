package org.weltedex.gamehack;

import android.os.Message;

class WriteValueTask implements Runnable {

	final HackClient owner;
	private final int pos;
	private final String data;
	private final long pid;

	WriteValueTask(HackClient client, int key, String value, long offset) {
		owner = client;
		pos = key;
		data = value;
		pid = offset;
	}

	@Override
	public void run() {

		// Only failure is reported, as arg1 -1 with arg2 1998. Success posts nothing.
		if (!owner.patchMemory(pos, data, pid)) {

			Message msg = owner.handler.obtainMessage(256, -1,
					1998);
			msg.sendToTarget();
		}
	}

}
