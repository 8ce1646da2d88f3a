/*
 * Background work that waits 4800 ms and returns null. Its completion triggers the
 * OptimizeClickListener's animation callback.
 */
package gamemaster.main.activity;

import pridavio.util.task.BackgroundWork;

class SleepTask implements BackgroundWork<Void> {
	private final OptimizeClickListener owner;

	SleepTask(OptimizeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public Void call() throws InterruptedException {
		Thread.sleep(4800);
		return null;
	}
}
