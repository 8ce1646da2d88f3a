package org.weltedex.gamehack;

import android.util.Log;

/**
 * Sends "h", then a line like "100,200 512 1". Both the reply and any failure are tagged 10010.
 */
class UnionSearchTask implements Runnable {
		final HackClient owner;

		private final String values;

		private final int range;

		private final boolean composite;

		UnionSearchTask(HackClient client, String values, int range, boolean composite) {
			this.owner = client;
			this.values = values;
			this.range = range;
			this.composite = composite;
		}

		@Override
		public void run() {
			try {
				owner.writer.writeBytes("h\n");
				owner.writer.writeBytes(values + " " + range + " " + (composite ? 1 : 0) + "\n");
				owner.writer.flush();
				owner.readResults(10010);
			} catch (Exception e) {
				Log.w("GameHack", e);
				// arg1 -2 reports a broken connection to the handler.
				owner.handler.obtainMessage(256, -2, 10010).sendToTarget();
			}

		}

	}
