package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

/**
 * Sends one "m" command per match id and waits for each reply. Only the last reply decides the
 * status, which is tagged 1001.
 */
class WriteMatchesTask implements Runnable {
		final HackClient owner;

		private final List ids;

		private final String value;

		WriteMatchesTask(HackClient client, List ids, String value) {
			this.owner = client;
			this.ids = ids;
			this.value = value;
		}

		@Override
		public void run() {
			Message m = owner.handler.obtainMessage(256);
			try {
				Iterator it = ids.iterator();
				// An empty list leaves i at -1, so the result is reported as status -1.
				int i = -1;
				while (it.hasNext()) {
					// Any element that is not an Integer throws and is reported as -2.
					Integer id = (Integer) it.next();
					owner.writer.writeBytes("m\n");
					owner.writer.writeBytes(id + " " + value + "\n");
					owner.writer.flush();
					Log.i("GameHack", "m \n" + id + " " + value);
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
