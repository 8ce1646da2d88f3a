/*
 * Sends "q" to the helper and closes both streams. No message is posted, and errors are only
 * logged.
 */
package org.weltedex.gamehack;

import android.util.Log;

class QuitHackTask implements Runnable {
		final HackClient owner;

		QuitHackTask(HackClient client) {
			this.owner = client;
		}

		@Override
		public void run() {
			try {
				owner.writer.writeBytes("q\n");
				owner.writer.flush();
				owner.writer.close();
				owner.reader.close();
				Log.i("GameHack", "q\n");
			} catch (Exception e) {
				Log.w("GameHack", e);
			}
		}

	}
