/*
 * Posted task that hides the owner's dialog and clears fuzzyContinue when fuzzySearch is set.
 */
package org.weltedex.gamehack;

class ResetRunnable implements Runnable {
    final GameSearchDialog owner;

    ResetRunnable(GameSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hideDialog();
        if (owner.fuzzySearch) {
            owner.fuzzyContinue = false;
        }
    }
}
