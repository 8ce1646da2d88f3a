/*
 * Pages through a fixed list of ready-made views, adding a view when the pager asks for its
 * position and removing it when the pager drops it.
 */
package agm.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ListPagerAdapter extends PagerAdapter {

    private Context context;
    private List views;

    public ListPagerAdapter(Context context, List views) {
        super();
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The same instance is added each time; removal in destroyItem is what lets it be added
        // again, since a view with a parent cannot be added twice.
        View view = (View) views.get(position);
        ((ViewPager) container).addView(view, 0);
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
