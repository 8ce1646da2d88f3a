package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

/**
 * Sends "M", then "address value type state". The reply 0 means success, and the message is
 * tagged 1025.
 */
class ModifyHackTask implements Runnable {
		final HackClient owner;

		private final Boolean locked;

		private final String address;

		private final String value;

		private final String type;

		ModifyHackTask(HackClient client, Boolean locked, String address, String value, String type) {
			this.owner = client;
			this.locked = locked;
			this.address = address;
			this.value = value;
			this.type = type;
		}

		@Override
		public void run() {
			Message m = owner.handler.obtainMessage(256);
			try {
				owner.writer.writeBytes("M\n");
				// A null locked is sent as -1, true as 1, and false as 0.
				int state = locked == null ? -1 : (locked ? 1 : 0);
				owner.writer.writeBytes(new StringBuilder(address).append(" ").append(value).append(" ")
						.append(type).append(" ").append(state).append("\n").toString());
				owner.writer.flush();
				String res = owner.reader.readLine();
				m.arg1 = Integer.parseInt(res) == 0 ? 0 : -1;
			} catch (Exception e) {
				Log.w("GameHack", e);
				m.arg1 = -2;
			}
			m.arg2 = 1025;
			m.sendToTarget();
		}

	}
