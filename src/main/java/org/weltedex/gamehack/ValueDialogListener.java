package org.weltedex.gamehack;

import android.content.DialogInterface;

class ValueDialogListener implements DialogInterface.OnClickListener {
    final GameSearchDialog owner;
    private final String text;
    private final int index;

    ValueDialogListener(GameSearchDialog owner, String regex, int id) {
        this.owner = owner;
        this.text = regex;
        this.index = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs for any button and passes the stored text and id on unchanged.
        owner.searchEngine.searchUnion(text, index, owner.compositeSearch);
    }
}
