/*
 * Opens the owner's item dialog for the long-pressed result and records its position. Returning
 * true consumes the press, so no ordinary click follows.
 */
package org.weltedex.gamehack;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GameSearchDialog owner;

    ItemLongClickListener(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        SearchResult result = (SearchResult) parent.getItemAtPosition(position);
        owner.showItemDialog(result);
        owner.longClickedPosition = position;
        return true;
    }
}
