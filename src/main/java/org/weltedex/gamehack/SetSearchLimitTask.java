/*
 * Sends "O" with a number to the helper and reads no reply.
 */
package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

import java.io.IOException;

class SetSearchLimitTask implements Runnable {
		final HackClient owner;

		private final int value;

		SetSearchLimitTask(HackClient client, int value) {
			this.owner = client;
			this.value = value;
		}

		@Override
		public void run() {
			Message m = owner.handler.obtainMessage(256);
			try {
				owner.writer.writeBytes("O\n");
				owner.writer.writeBytes(value + "\n");
				owner.writer.flush();
				// Success means the write was flushed. Only IOException is caught, and the message
				// carries code 0.
				m.arg1 = 0;
			} catch (IOException e) {
				Log.w("GameHack", e);
				m.arg1 = -2;
			}
			m.arg2 = 0;
			m.sendToTarget();
		}

	}
