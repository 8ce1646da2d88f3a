/*
 * Answers the prompt shown before a mode switch. Every button switches to the stored mode.
 */
package org.weltedex.gamehack;

import android.content.DialogInterface;

class ModeChangeListener implements DialogInterface.OnClickListener {
    final GameSearchDialog owner;
    private final SearchMode mode;

    ModeChangeListener(GameSearchDialog owner, SearchMode mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The next number is the saved count plus one, e.g. 3 saved searches give the name
            // "4", or "1" when there is no list.
            int id = (owner.savedSearches == null) ? 1 : owner.savedSearches.size() + 1;
            owner.saveSearch(String.valueOf(id));
        }
        owner.switchMode(mode);
    }
}
