/*
 * Handles the search-type choice. Indexes 0 to 2 start a fuzzy search over the memory cache path
 * for numbers, ints or floats, set fuzzySearch and show the fuzzy label. Higher indexes start no
 * search and only store the mode given to the constructor.
 */
package org.weltedex.gamehack;

import android.content.DialogInterface;

import org.game.master.R;

class SearchTypeListener implements DialogInterface.OnClickListener {
    final GameSearchDialog owner;
    private final SearchMode mode;

    SearchTypeListener(GameSearchDialog owner, SearchMode mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is looked up on every click, even when no search starts.
        String path = StoragePaths.getMemCachePath(owner.getContext());
        if (which == 0) {
            owner.searchEngine.searchFuzzy(path, "number");
            owner.fuzzySearch = true;
        } else if (which == 1) {
            owner.searchEngine.searchFuzzy(path, "int");
            owner.fuzzySearch = true;
        } else if (which == 2) {
            owner.searchEngine.searchFuzzy(path, "float");
            owner.fuzzySearch = true;
        }

        if (which <= 2) {
            // text should be as search type otherwise use search mode
            owner.searchModeText.setText(R.string.search_mode_fuzzy);
        } else {
            // Only the mode is stored here; the label and fuzzySearch stay as they were.
            owner.searchMode = mode;
        }
    }
}
