package org.weltedex.gamehack;

import android.content.DialogInterface;

class MainMenuListener implements DialogInterface.OnClickListener {
    final GameSearchDialog owner;

    MainMenuListener(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cases follow the dialog item order: reset, favorites, add address, exit. Reordering the
        // items means changing these cases; other indexes are ignored.
        switch (which) {
            case 0:
                owner.resetState();
                break;
            case 1:
                owner.showFavorites();
                break;
            case 2:
                owner.showSaveDialog(1);
                break;
            case 3:
                owner.exitEngine();
                break;
            default:
                break;
        }
    }
}
