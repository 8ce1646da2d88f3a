/*
 * Holds the icon, text fields, background image and download view of one recommendation page,
 * filled in GameRecommendPagerAdapter.instantiateItem.
 */
package agm.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GameRecommendHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView typeView;
    public TextView sizeView;
    public TextView detailView;
    public TextView versionView;
    public ImageView backgroundView;
    public View downloadView;
}
