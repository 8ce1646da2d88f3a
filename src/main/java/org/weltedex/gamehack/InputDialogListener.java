package org.weltedex.gamehack;

import android.content.DialogInterface;
import android.widget.EditText;

class InputDialogListener implements DialogInterface.OnClickListener {
    final GameSearchDialog owner;
    private final int mode;
    private final EditText input;

    InputDialogListener(GameSearchDialog owner, int mode, EditText input) {
        this.owner = owner;
        this.mode = mode;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 saves under the entered name; any other mode adds the entered address.
        // Runs for any button.
        if (mode == 0) { // save
            owner.saveSearch(input.getText().toString());
        } else { // add address
            owner.searchEngine.addAddress(input.getText().toString());
        }
    }
}
