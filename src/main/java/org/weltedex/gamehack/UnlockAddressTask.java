/*
 * Asks the helper to unlock one address and reports the result through the client's handler.
 */
package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

/**
 * Sends "w", then "address unsave". Reply 0 means success, and the message is tagged 1004.
 */
class UnlockAddressTask implements Runnable {
		final HackClient owner;

		private final String address;

		private final boolean unsave;

		UnlockAddressTask(HackClient client, String address, boolean unsave) {
			this.owner = client;
			this.address = address;
			this.unsave = unsave;
		}

		@Override
		public void run() {
			Message m = owner.handler.obtainMessage(256);
			try {
				owner.writer.writeBytes("w\n");
				// The unsave flag goes out as 1 or 0. A non-zero reply gives -1, and a missing or
				// unreadable reply, like any write failure, gives -2.
				owner.writer.writeBytes(address + " " + (unsave ? 1 : 0) + "\n");
				owner.writer.flush();
				String res = owner.reader.readLine();
				m.arg1 = Integer.parseInt(res) == 0 ? 0 : -1;
			} catch (Exception e) {
				Log.w("GameHack", e);
				m.arg1 = -2;
			}
			m.arg2 = 1004;
			m.sendToTarget();
		}

	}
