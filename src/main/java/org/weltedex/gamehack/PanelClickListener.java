package org.weltedex.gamehack;

import android.view.View;

/**
 * Opens the owner's dialog when the panel is clicked.
 */
class PanelClickListener implements View.OnClickListener {
    final GameSearchDialog owner;

    PanelClickListener(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showDialog();
    }
}
