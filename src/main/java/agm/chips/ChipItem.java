package agm.chips;

/**
 * The game-speed accelerator that the games screen runs for a while after it starts a game
 * (WheelChip, chip 4).
 */
public interface ChipItem {
	/** Sets the speed at the index given, leaving the wheel's text as it is. */
	void poll(int index);

	/** True when the speed is already off normal, so no start-up boost is wanted. */
	boolean isFinished();

	/** Ends the boost: back to normal speed. */
	void stopAccelerate();
}
