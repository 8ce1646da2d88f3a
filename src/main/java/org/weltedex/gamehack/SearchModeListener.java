/*
 * Maps the search-mode menu to modes: index 0 is multiple, 1 deeply, 2 fuzzy and 3 union. The menu
 * order differs from the enum declaration order, and other indexes are ignored.
 */
package org.weltedex.gamehack;

import android.content.DialogInterface;

class SearchModeListener implements DialogInterface.OnClickListener {
    final GameSearchDialog owner;

    SearchModeListener(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                owner.changeMode(SearchMode.MULTIPLE);
                break;
            case 1:
                owner.changeMode(SearchMode.DEEPLY);
                break;
            case 2:
                owner.changeMode(SearchMode.FUZZY);
                break;
            case 3:
                owner.changeMode(SearchMode.UNION);
                break;
            default:
                break;
        }

    }
}
