package agm.chips.manager;

import agm.chips.state.BasicChipState;

/**
 * Holds the float window's chips by index; the float window puts them here when it builds them.
 */
public class ChipManager {
	public static final int BRIGHTNESS = 0, WIFI = 1, NETWORK = 2, GAMEHACK = 3, WHEEL = 4,
			MEDIA = 5, LOCKKEY = 6, SCREENCAP = 7;

	private static ChipManager instance;
	private final BasicChipState[] chips = new BasicChipState[8];

	public static ChipManager getInstance() {
		if (instance == null) {
			instance = new ChipManager();
		}
		return instance;
	}

	public BasicChipState getChip(int index) {
		return chips[index];
	}

	public void setChip(int index, BasicChipState chip) {
		chips[index] = chip;
	}
}
