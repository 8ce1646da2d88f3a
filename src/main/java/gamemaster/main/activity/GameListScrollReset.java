/*
 * When run, scrolls the owning activity's scroll view back to its top-left corner.
 */
package gamemaster.main.activity;

class GameListScrollReset implements Runnable {
	final GameListCallback owner;

	GameListScrollReset(GameListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.scrollView.scrollTo(0, 0);
	}
}
