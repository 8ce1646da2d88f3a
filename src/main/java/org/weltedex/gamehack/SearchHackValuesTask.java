package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

/**
 * Sends one "m" command per value and waits for each reply. Only the last reply decides the
 * status, which is tagged 1001.
 */
class SearchHackValuesTask implements Runnable {
		final HackClient owner;

		private final List values;

		private final String name;

		SearchHackValuesTask(HackClient client, List searchItems, String type) {
			this.owner = client;
			this.values = searchItems;
			this.name = type;
		}

		@Override
		public void run() {
			Message m = owner.handler.obtainMessage(256);
			try {
				Iterator it = values.iterator();
				// An empty list leaves i at -1, so the result is reported as status -1.
				int i = -1;
				while (it.hasNext()) {
					// Any element that is not an Integer throws and is reported as -2.
					Integer value = (Integer) it.next();
					owner.writer.writeBytes("m\n");
					owner.writer.writeBytes(value + " " + name + "\n");
					owner.writer.flush();
					Log.i("GameHack", "m \n" + value + " " + name);
					String res = owner.reader.readLine();
					i = Integer.parseInt(res);
				}
				m.arg1 = i == 0 ? 0 : -1;
			} catch (Exception e) {
				m.arg1 = -2;
				Log.w("GameHack", e);
			}
			m.arg2 = 1001;
			m.sendToTarget();
		}

	}
