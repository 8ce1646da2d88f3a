/*
 * Pages through the image addresses given at construction, one page per address. Each page
 * inflates a fresh layout and starts a BitmapLoadTask for its address. GameDetailImageLoadCallback
 * then swaps the progress view for the image when it arrives.
 */
package agm.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.game.master.R;

import pridavio.util.bitmap.BitmapLoadTask;

public class GameDetailPagerAdapter extends PagerAdapter {

    private Context context;
    private String[] imageUrls;

    public GameDetailPagerAdapter(Context context, String[] imageUrls) {
        super();
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return this.imageUrls.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gamerecommend_detail, null);
        GameDetailHolder holder = new GameDetailHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.game_detail_img);
        holder.progressView = view.findViewById(R.id.gamerecommend__detail_progressbar);

        BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(
                new GameDetailImageLoadCallback(this, holder));
        // The load starts before the page is added to the pager; the callback writes into the
        // holder whenever it finishes.
        bitmapLoadTask.execute(imageUrls[position]);

        ((ViewPager) container).addView(view, 0);

        // The page view itself is the key object, which isViewFromObject compares and destroyItem
        // removes.
        return view;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

}
