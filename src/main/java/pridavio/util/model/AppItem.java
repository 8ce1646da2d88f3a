/*
 * Mutable holder pairing a package name with a display label and icon.
 */
package pridavio.util.model;

import android.graphics.drawable.Drawable;

public class AppItem {
    public String packageName;
    public CharSequence label;
    public Drawable icon;
}
