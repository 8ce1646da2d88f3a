/*
 * Posted by FloatingToast.show to remove the toast when its duration ends.
 */
package org.weltedex.gamehack;

class ToastHideTask implements Runnable {
    final FloatingToast owner;

    ToastHideTask(FloatingToast owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hide();
    }
}
