/*
 * Runs one filter step on the helper connection. It sends "f", then an operator picked from the
 * request code and the argument, and lets readResults read the reply under that same code. For
 * example, code 1019 with argument 50 sends "> 50". Write or read failures post status -2 tagged
 * with the code.
 */
package org.weltedex.gamehack;

import android.util.Log;

class FilterHackTask implements Runnable {
		final HackClient owner;

		private final int action;

		private final String argument;

		FilterHackTask(HackClient client, int command, String argument) {
			this.owner = client;
			this.action = command;
			this.argument = argument;
		}

		@Override
		public void run() {
			try {
				owner.writer.writeBytes("f\n");
				// Request code 1012 and unknown codes map to "*"
				String cmd = "*";
				switch (action) {

				case 1013:
					cmd = "!";
					break;
				case 1014:
					cmd = "#";
					break;
				case 1015:
					cmd = "+";
					break;
				case 1016:
					cmd = "-";
					break;
				case 1017:
					cmd = "=";
					break;
				case 1018:
					cmd = "!=";
					break;
				case 1019:
					cmd = ">";
					break;
				case 1020:
					cmd = "<";
					break;
				}

				owner.writer.writeBytes(cmd + " " + argument + "\n");
				owner.writer.flush();
				Log.i("GameHack", "cmd: f " + cmd + " " + argument);
				owner.readResults(action);
			} catch (Exception e) {
				owner.handler.obtainMessage(256, -2, action).sendToTarget();
				Log.w("GameHack", e);
			}

		}

	}
