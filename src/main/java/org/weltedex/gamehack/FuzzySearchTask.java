/*
 * Runnable for one fuzzy-search request over the HackClient's shared writer; readResults(1011)
 * then takes over reading the peer's answer.
 */
package org.weltedex.gamehack;

import android.util.Log;

/**
 * Sends "z", then "cachePath type". The reply and any failure are tagged 1011.
 */
class FuzzySearchTask implements Runnable {
		final HackClient owner;

		private final String cachePath;

		private final String type;

		FuzzySearchTask(HackClient client, String cachePath, String type) {
			this.owner = client;
			this.cachePath = cachePath;
			this.type = type;
		}

		@Override
		public void run() {
			try {
				owner.writer.writeBytes("z\n");
				owner.writer.writeBytes(cachePath + " " + type + "\n");
				// Flushing before reading gives the peer the whole command before readResults
				// waits on its answer.
				owner.writer.flush();
				Log.i("GameHack", "cmd: z " + cachePath);
				owner.readResults(1011);
			} catch (Exception e) {
				Log.w("GameHack", e);
				// -2 marks an exception on this side, as opposed to an answer the peer sent back.
				owner.handler.obtainMessage(256, -2, 1011).sendToTarget();
			}

		}

	}
