/*
 * Callbacks from BitmapLoadTask: onStart before loading begins, onLoaded afterwards with the
 * bitmap or null.
 */
package pridavio.util.bitmap;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    void onStart();
    void onLoaded(Bitmap bitmap);
}
