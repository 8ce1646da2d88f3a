/*
 * Tracks the background load of one recommendation page. onStart hides the offline placeholder and
 * text and shows progress; onLoaded hides progress, shows the bitmap and marks the page loaded
 * through its tag.
 */
package agm.main.adapter;

import android.graphics.Bitmap;
import android.view.View;

import org.game.master.R;

import pridavio.util.bitmap.BitmapLoadListener;

class GameRecommendLoadCallback implements BitmapLoadListener {
    private final GameRecommendHolder holder;
    private final View view;
    final GameRecommendPagerAdapter owner;

    GameRecommendLoadCallback(GameRecommendPagerAdapter owner, View view,
                              GameRecommendHolder holder) {
        super();
        this.owner = owner;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // Progress is looked up in the page view each time rather than through the holder, which
        // has no field for it.
        this.view.findViewById(R.id.gamerecommend_progressbar).setVisibility(
                View.GONE);
        this.holder.backgroundView.setImageBitmap(bitmap);
        // This must happen after the image is set. GameRecommendOfflineClickListener treats true as
        // ready to open the details.
        this.view.setTag(true);
    }

    @Override
    public void onStart() {
        // Hiding the placeholder here matters on an offline retry, where instantiateItem had made
        // it visible.
        this.view.findViewById(R.id.gamerecommend_progressbar).setVisibility(
                View.VISIBLE);
        this.view.findViewById(R.id.gamerecommend_default_bg).setVisibility(
                View.GONE);
        this.view.findViewById(R.id.gamerecommend_defualt_text).setVisibility(
                View.GONE);
    }
}
