/*
 * Handles taps on the recent-apps list.
 */
package org.weltedex.gamehack;

import android.content.DialogInterface;

import java.util.List;

import org.weltedex.gamehack.favorites.GameAppDialog;
import org.weltedex.gamehack.favorites.GameAppInfo;

class RecentListListener implements DialogInterface.OnClickListener {
    final GameSearchDialog owner;
    private final List items;

    RecentListListener(GameSearchDialog owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes below the list size launch that app and hide the dialog. The index equal to the
        // size is the entry after the apps and opens the full app picker. For 3 apps, indexes 0 to
        // 2 launch and 3 opens the picker. Higher indexes are ignored.
        if (which < items.size()) {
            GameAppInfo info = (GameAppInfo) items.get(which);
            GameAppDialog.launchApp(owner.getContext(), info.getAppInfo());
            owner.hideDialog();
        } else if (which == items.size()) {
            GameAppDialog appsDialog = new GameAppDialog(owner.getContext());
            appsDialog.show();
        }
    }
}
