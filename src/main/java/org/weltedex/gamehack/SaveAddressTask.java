/*
 * Stores one address on the helper as a saved entry and reports the outcome through the client's
 * handler.
 */
package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

/**
 * Sends "l", then "address value type locked" with locked as 1 or 0. Reply 0 maps to status 0, and
 * the message is tagged 1003.
 */
class SaveAddressTask implements Runnable {
		final HackClient owner;

		private final boolean locked;

		private final String type;

		private final String value;

		private final String address;

		SaveAddressTask(HackClient client, String address, String value, String type, boolean locked) {
			this.owner = client;
			this.address = address;
			this.value = value;
			this.type = type;
			this.locked = locked;
		}

		@Override
		public void run() {
			// One message is obtained up front, so the success and failure paths fill the same
			// object before it is sent.
			Message m = owner.handler.obtainMessage(256);
			try {
				owner.writer.writeBytes("l\n");
				owner.writer.writeBytes(new StringBuilder(address).append(" ").append(value).append(" ").append(type)
						.append(" ").append(locked ? 1 : 0).append("\n").toString());
				owner.writer.flush();
				String res = owner.reader.readLine();
				// A reply of 0 gives status 0 and 3 gives -1. A missing or non-numeric reply
				// throws and ends as -2.
				m.arg1 = Integer.parseInt(res) == 0 ? 0 : -1;
			} catch (Exception e) {
				Log.w("GameHack", e);
				m.arg1 = -2;
			}
			m.arg2 = 1003;
			m.sendToTarget();
		}

	}
