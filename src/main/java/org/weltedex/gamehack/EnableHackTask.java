package org.weltedex.gamehack;

import android.util.Log;

/**
 * Sends "h", then a line like "speed 5 1". Both the reply and any failure are tagged 10010.
 */
class EnableHackTask implements Runnable {
		final HackClient owner;

		private final String name;

		private final int value;

		private final boolean flag;

		EnableHackTask(HackClient client, String name, int value, boolean flag) {
			this.owner = client;
			this.name = name;
			this.value = value;
			this.flag = flag;
		}

		@Override
		public void run() {
			try {
				owner.writer.writeBytes("h\n");
				owner.writer.writeBytes(name + " " + value + " " + (flag ? 1 : 0) + "\n");
				owner.writer.flush();
				owner.readResults(10010);
			} catch (Exception e) {
				Log.w("GameHack", e);
				// arg1 -2 reports a broken connection to the handler.
				owner.handler.obtainMessage(256, -2, 10010).sendToTarget();
			}

		}

	}
