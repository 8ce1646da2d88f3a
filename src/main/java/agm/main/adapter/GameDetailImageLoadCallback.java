/*
 * Drives one detail page's views during a bitmap load: onStart shows the progress view, and
 * onLoaded hides it and places the bitmap in the image view.
 */
package agm.main.adapter;

import android.graphics.Bitmap;
import android.view.View;

import pridavio.util.bitmap.BitmapLoadListener;

class GameDetailImageLoadCallback implements BitmapLoadListener {
    private final GameDetailHolder holder;
    final GameDetailPagerAdapter owner;

    GameDetailImageLoadCallback(GameDetailPagerAdapter owner, GameDetailHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        this.holder.progressView.setVisibility(
                View.GONE);
        this.holder.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onStart() {
        this.holder.progressView
                .setVisibility(View.VISIBLE);
    }
}
