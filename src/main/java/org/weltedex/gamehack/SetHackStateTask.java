package org.weltedex.gamehack;

import android.util.Log;

/**
 * Sends "s", then "name enabled active" with each flag written as 1 or 0. The reply and failures
 * are tagged 1009.
 */
class SetHackStateTask implements Runnable {
		final HackClient owner;

		private final String name;

		private final boolean enabled;

		private final boolean active;

		SetHackStateTask(HackClient client, String name, boolean enable, boolean active) {
			this.owner = client;
			this.name = name;
			this.enabled = enable;
			this.active = active;
		}

		@Override
		public void run() {
			try {
				owner.writer.writeBytes("s\n");
				owner.writer.writeBytes(name + " " + (enabled ? 1 : 0) + " " + (active ? 1 : 0) + "\n");
				owner.writer.flush();
				Log.i("GameHack", "cmd: s " + name);
				owner.readResults(1009);
			} catch (Exception e) {
				Log.w("GameHack", e);
				owner.handler.obtainMessage(256, -2, 1009).sendToTarget();
			}

		}

	}
