/*
 * Pairs the progress view and image view of one detail page for GameDetailImageLoadCallback.
 */
package agm.main.adapter;

import android.view.View;
import android.widget.ImageView;

class GameDetailHolder {
    View progressView;
    ImageView imageView;
}
