/*
 * Opens the key panel for the tapped input field and sets the panel's action key to match that
 * field. The codes it sets are the ones KeyPanelCallback acts on.
 */
package org.weltedex.gamehack;

import android.view.View;
import android.widget.EditText;

import org.game.master.R;

class KeyPanelClickListener implements View.OnClickListener {
    final GameSearchDialog owner;

    KeyPanelClickListener(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mainView.getKeyPanelView().setAcceptEditText((EditText) v);
        owner.mainView.showKeyPanel();
        if (v == owner.modifyEdit) {
            // This is the field's bottom edge offset by the content container's top, e.g. 100 + 40
            // + 48 = 188. Only the modify field asks the panel to make room for it.
            int top = owner.contentAnimator.getTop() + v.getTop() + v.getMeasuredHeight();
            owner.mainView.setKeyboardAdjust(true, top);
        } else {
            owner.mainView.setKeyboardAdjust(false, 0);
        }

        // Any field not named below gets code 0 and no label.
        int code = 0; // default key code
        String label = null; // default key label
        if (v == owner.modifyEdit) {
            code = 2002; // modify key code
            label = owner.getString(R.string.modify);
        } else if (v == owner.mainInput || v == owner.multiEdit) {
            code = 2000; // search key code
            label = owner.getString(R.string.search);
        } else if (v == owner.filterEdit) {
            code = 2006; // ok key code
            label = owner.getString(R.string.action_ok);
        }
        owner.mainView.getKeyPanelView().configureAction(code, label);
    }
}
