/*
 * Puts the loaded bitmap into a recommendation page's icon view; onStart does nothing, so icons
 * show no progress indicator while loading.
 */
package agm.main.adapter;

import android.graphics.Bitmap;

import pridavio.util.bitmap.BitmapLoadListener;

class GameIconLoadCallback implements BitmapLoadListener {
    private final GameRecommendHolder holder;
    final GameRecommendPagerAdapter owner;

    GameIconLoadCallback(GameRecommendPagerAdapter owner, GameRecommendHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        this.holder.iconView.setImageBitmap(bitmap);
    }

    @Override
    public void onStart() {
    }
}
