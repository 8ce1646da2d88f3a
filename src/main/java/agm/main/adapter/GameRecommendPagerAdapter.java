/*
 * Builds one recommendation page per AppInfoModel in items. Each page loads its icon. With a
 * network reported by NetTools, it also loads its background right away and gets a center click
 * that opens details. Without one, it shows placeholders and a GameRecommendOfflineClickListener
 * that retries the background on tap. The view's Boolean tag records whether the background
 * arrived, and the listeners and callbacks read context and items straight from this adapter.
 */
package agm.main.adapter;

import agm.main.model.AppInfoModel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.game.master.R;

import pridavio.util.bitmap.BitmapLoadTask;
import pridavio.util.system.NetTools;

public class GameRecommendPagerAdapter extends PagerAdapter {

    /**
     * Both fields are package-private so the page listeners and callbacks can read them; items
     * must hold AppInfoModel objects.
     */
    Context context;
    List items;

    public GameRecommendPagerAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object instantiateItem(View container, int position) {
        // A fresh layout is inflated for every page; pages are never reused.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_gamerecommend, null);
        final GameRecommendHolder holder = new GameRecommendHolder();
        holder.iconView = (ImageView) view.findViewById(R.id.game_icon);
        holder.nameView = (TextView) view.findViewById(R.id.game_name);
        holder.typeView = (TextView) view.findViewById(R.id.game_type);
        holder.sizeView = (TextView) view.findViewById(R.id.game_size);
        holder.detailView = (TextView) view.findViewById(R.id.game_detail);
        holder.versionView = (TextView) view.findViewById(R.id.game_version);
        holder.backgroundView = (ImageView) view.findViewById(R.id.game_bg);
        holder.downloadView = view.findViewById(R.id.game_download);

        // The Boolean tag records whether the background image has loaded.
        // GameRecommendLoadCallback sets it to true, and GameRecommendOfflineClickListener casts and
        // reads it.
        view.setTag(false);

        // A name that is blank after trimming skips all text, images and the center click, leaving
        // only the download listener.
        if (((AppInfoModel) items.get(position)).name.trim().length() > 0) {
            holder.nameView.setText(((AppInfoModel) items.get(position)).name);
            holder.typeView.setText(((AppInfoModel) items.get(position)).type);
            holder.sizeView.setText(((AppInfoModel) items.get(position)).size);
            holder.detailView
                    .setText(((AppInfoModel) items.get(position)).detail);
            // A version of 1.2 shows as v1.2.
            holder.versionView
                    .setText("v" + ((AppInfoModel) items.get(position)).version);

            BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(
                    new GameIconLoadCallback(this, holder));
            // The icon loads regardless of network state.
            bitmapLoadTask.execute(((AppInfoModel) items.get(position)).iconUrl);

            if (NetTools.isNetworkAvailable(context)) {// 有网络
                // Online, the background loads at once and the center opens details without
                // waiting for it.
                loadBackground(position, view, holder);
                view.findViewById(R.id.gamerecommend_center_layout)
                        .setOnClickListener(new GameRecommendClickListener(this, position));
            } else { // 没有网络
                // Offline, the progress bar is hidden and the default background and text stay
                // until a tap retries the load.
                view.findViewById(R.id.gamerecommend_progressbar)
                        .setVisibility(View.GONE);
                view.findViewById(R.id.gamerecommend_default_bg)
                        .setVisibility(View.VISIBLE);
                view.findViewById(R.id.gamerecommend_defualt_text)
                        .setVisibility(View.VISIBLE);
                view.findViewById(R.id.gamerecommend_center_layout)
                        .setOnClickListener(new GameRecommendOfflineClickListener(this, view, position, holder));
            }
        }

        // Download is wired for every page, even one skipped for a blank name.
        holder.downloadView.setOnClickListener(new GameDownloadClickListener(this, position));
        ((ViewPager) container).addView(view, 0);

        // The view is the page key; isViewFromObject matches it by equals.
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

    /**
     * The background address is the text before the first comma in urls. For "a.png,b.png" it is
     * "a.png"; for a single "a.png" it is "a.png".
     */
    void loadBackground(int position, View view,
                      GameRecommendHolder holder) {
        // Each call starts an independent load whose callback flips the page tag to true when
        // onLoaded runs.
        BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(
                new GameRecommendLoadCallback(this, view, holder));
        String urls = ((AppInfoModel) items.get(position)).urls;
        String bitmapUrl = urls.split(",")[0];
        bitmapLoadTask.execute(bitmapUrl);
    }

}
