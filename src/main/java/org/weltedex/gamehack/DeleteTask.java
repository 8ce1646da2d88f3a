package org.weltedex.gamehack;

import android.util.Log;

class DeleteTask implements Runnable {

	final HackClient owner;
	private final int id;

	DeleteTask(HackClient client, int i) {
		this.owner = client;
		this.id = i;
	}

	@Override
	public void run() {

		try {
			owner.writer.writeBytes("d\n");
			owner.writer.writeBytes(String.valueOf(id) + "\n");

			owner.writer.flush();
			// Failures are only logged, so the handler gets no message, unlike LoadResultsTask.
			owner.readResults(1002);

		} catch (Exception e) {
			Log.w("GameHack", e);
		}
	}

}
