package org.weltedex.gamehack.ti;

import android.support.v4.view.ViewPager;

/**
 * Adds no members to ViewPager.OnPageChangeListener.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
