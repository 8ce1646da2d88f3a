package agm.chips;

/**
 * The game hack's settings as the settings screen changes them (GameHackChip keeps them).
 */
public interface ChipSelector {
	boolean isAutoPause();

	void setAutoPause(boolean autoPause);

	/** Position in the search_matches_limit array. */
	int getSearchLimitIndex();

	void setSearchLimitIndex(int limitIndex);

	/** Position in the mem_cache_array array. */
	int getMemCacheIndex();

	void setMemCacheIndex(int memCacheIndex);
}
