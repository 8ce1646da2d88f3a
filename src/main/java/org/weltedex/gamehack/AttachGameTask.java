/*
 * Runnable that asks the HackClient to attach to one game process, using its pid, package name and
 * available memory, and reports only a failed attach to the client's handler as message 256.
 */
package org.weltedex.gamehack;

import android.os.Message;

class AttachGameTask implements Runnable {

	final HackClient owner;
	private final int pid;
	private final String packageName;
	private final long availableMemory;

	AttachGameTask(HackClient client, int pid, String packageName, long availableMemory) {
		owner = client;
		this.pid = pid;
		this.packageName = packageName;
		this.availableMemory = availableMemory;
	}

	@Override
	public void run() {

		// Only failure is reported, as arg1 -1 with arg2 1998. Success posts nothing.
		if (!owner.requestAttach(pid, packageName, availableMemory)) {

			Message msg = owner.handler.obtainMessage(256, -1,
					1998);
			msg.sendToTarget();
		}
	}

}
