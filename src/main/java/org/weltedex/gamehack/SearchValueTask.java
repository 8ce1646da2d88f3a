package org.weltedex.gamehack;

import android.util.Log;

/**
 * Sends "s", then "value composite encrypted" with each flag written as 1 or 0. The reply and
 * failures are tagged 1009.
 */
class SearchValueTask implements Runnable {
		final HackClient owner;

		private final String value;

		private final boolean composite;

		private final boolean encrypted;

		SearchValueTask(HackClient client, String value, boolean composite, boolean encrypted) {
			this.owner = client;
			this.value = value;
			this.composite = composite;
			this.encrypted = encrypted;
		}

		@Override
		public void run() {
			try {
				owner.writer.writeBytes("s\n");
				owner.writer.writeBytes(value + " " + (composite ? 1 : 0) + " " + (encrypted ? 1 : 0) + "\n");
				owner.writer.flush();
				Log.i("GameHack", "cmd: s " + value);
				owner.readResults(1009);
			} catch (Exception e) {
				Log.w("GameHack", e);
				owner.handler.obtainMessage(256, -2, 1009).sendToTarget();
			}

		}

	}
