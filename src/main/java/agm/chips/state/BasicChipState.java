package agm.chips.state;

/**
 * A tool of the float window ("chip"): a tap on it calls applyState with the id of the tapped view.
 */
public abstract class BasicChipState {

	public abstract void applyState(int id);

	/**
	 * Whether the tool is running now; a chip with nothing of its own that runs never is.
	 */
	public boolean isEnabled() {
		return false;
	}

	/**
	 * Shows the current state on the chip; a chip without an icon shows nothing.
	 */
	public void updateIcon() {
	}
}
