/*
 * Plays a slide-out-to-the-right animation, loaded through the dialog's context, on a text view
 * and sets it to GONE.
 */
package org.weltedex.gamehack;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

class HideViewRunnable implements Runnable {
    final GameSearchDialog owner;
    private final TextView view;

    HideViewRunnable(GameSearchDialog owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(AnimationUtils.loadAnimation(owner.getContext(),
                android.R.anim.slide_out_right));
        view.setVisibility(View.GONE);
    }
}
