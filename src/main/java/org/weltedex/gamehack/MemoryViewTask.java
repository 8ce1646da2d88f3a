package org.weltedex.gamehack;

import android.util.Log;

/**
 * Sends "D" and the address. The answer is read as a memory view, and failures are tagged 1022.
 */
class MemoryViewTask implements Runnable {
		final HackClient owner;

		private final String name;

		MemoryViewTask(HackClient client, String address) {
			this.owner = client;
			this.name = address;
		}

		@Override
		public void run() {
			try {
				owner.writer.writeBytes("D\n");
				owner.writer.writeBytes(name + "\n");
				owner.writer.flush();
				owner.readMemoryView();
			} catch (Exception e) {
				Log.w("GameHack", e);
				owner.handler.obtainMessage(256, -2, 1022).sendToTarget();
			}

		}

	}
