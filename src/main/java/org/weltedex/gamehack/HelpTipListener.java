package org.weltedex.gamehack;

import android.content.DialogInterface;
import android.content.Intent;

import pridavio.util.system.IntentFactory;

/**
 * The help tip's "show course" button: hides the panel and opens the vendor's site, where the
 * search course is, in whichever app handles the view intent.
 */
class HelpTipListener implements DialogInterface.OnClickListener {
    final GameSearchDialog owner;

    HelpTipListener(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.hideDialog();
        Intent intent = IntentFactory.createViewIntent("http://appvendor.example");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.getContext().startActivity(intent);
    }
}
