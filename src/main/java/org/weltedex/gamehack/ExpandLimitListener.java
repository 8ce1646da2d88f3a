package org.weltedex.gamehack;

import android.content.DialogInterface;

class ExpandLimitListener implements DialogInterface.OnClickListener {
    final GameSearchDialog owner;
    private final String values;
    private final int limit;

    ExpandLimitListener(GameSearchDialog owner, String values, int limit) {
        this.owner = owner;
        this.values = values;
        this.limit = limit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs for any button and passes the stored values and limit on unchanged.
        owner.searchEngine.searchUnion(values, limit, owner.compositeSearch);
    }
}
