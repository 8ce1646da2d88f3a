package org.weltedex.gamehack.ti;

import android.support.v4.view.bc;

/**
 * Adds no members to bc.
 */
public interface PageChangeListener extends bc {
}
