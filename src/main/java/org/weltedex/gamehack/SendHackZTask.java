package org.weltedex.gamehack;

import android.util.Log;

/**
 * Sends "z", then "name argument". The reply and any failure are tagged 1011.
 */
class SendHackZTask implements Runnable {
		final HackClient owner;

		private final String name;

		private final String argument;

		SendHackZTask(HackClient client, String name, String argument) {
			this.owner = client;
			this.name = name;
			this.argument = argument;
		}

		@Override
		public void run() {
			try {
				owner.writer.writeBytes("z\n");
				owner.writer.writeBytes(name + " " + argument + "\n");
				owner.writer.flush();
				Log.i("GameHack", "cmd: z " + name);
				owner.readResults(1011);
			} catch (Exception e) {
				Log.w("GameHack", e);
				owner.handler.obtainMessage(256, -2, 1011).sendToTarget();
			}

		}

	}
