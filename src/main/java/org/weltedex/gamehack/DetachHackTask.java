package org.weltedex.gamehack;

import android.util.Log;

/**
 * Sends "D" and the pid. The answer is read as a game list, and failures are tagged 1022.
 */
class DetachHackTask implements Runnable {
		final HackClient owner;

		private final String name;

		DetachHackTask(HackClient client, String pid) {
			this.owner = client;
			this.name = pid;
		}

		@Override
		public void run() {
			try {
				owner.writer.writeBytes("D\n");
				owner.writer.writeBytes(name + "\n");
				owner.writer.flush();
				owner.readGameList();
			} catch (Exception e) {
				Log.w("GameHack", e);
				owner.handler.obtainMessage(256, -2, 1022).sendToTarget();
			}

		}

	}
