/*
 * Maps action keys from the key panel to the search dialog. Key 2000 filters during a search and
 * starts one otherwise, 2002 applies the list change and closes the panel, and 2006 clicks OK. Any
 * other code is ignored.
 */
package org.weltedex.gamehack;

import org.weltedex.gamehack.ti.PanelKeyListener;

class KeyPanelCallback implements PanelKeyListener {
    final GameSearchDialog owner;

    KeyPanelCallback(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onKeySelected(int keyCode) {
        switch (keyCode) {
            case 2000:
                // While a search is running, the search key filters the results instead.
                if (owner.searching) {
                    owner.submitFilter();
                } else {
                    owner.submitSearch();
                }
                break;
            case 2002:
                owner.submitListModify();
                owner.mainView.hideKeyPanel();
                break;
            case 2006:
                owner.okButton.performClick();
                break;
        }
    }
}
