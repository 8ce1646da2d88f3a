package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

/**
 * Sends "M", then "processName option extra value". The reply 0 means success, and the message is
 * tagged 1025.
 */
class ModifyHackTask implements Runnable {
		final HackClient owner;

		private final Boolean flag;

		private final String processName;

		private final String option;

		private final String extra;

		ModifyHackTask(HackClient client, Boolean locked, String processName, String option, String extra) {
			this.owner = client;
			this.flag = locked;
			this.processName = processName;
			this.option = option;
			this.extra = extra;
		}

		@Override
		public void run() {
			Message m = owner.handler.obtainMessage(256);
			try {
				owner.writer.writeBytes("M\n");
				// A null flag is sent as -1, true as 1, and false as 0.
				int value = flag == null ? -1 : (flag ? 1 : 0);
				owner.writer.writeBytes(new StringBuilder(processName).append(" ").append(option).append(" ")
						.append(extra).append(" ").append(value).append("\n").toString());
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
