/*
 * Shows AppSummary games as an icon and label per row, caching views in a GameItemHolder stored in
 * the row tag.
 */
package agm.main.adapter;

import agm.main.model.AppSummary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.game.master.R;

import pridavio.util.bitmap.BitmapUtils;

public class GameItemAdapter extends ObjectListAdapter {
    public GameItemAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        GameItemHolder holder;
        // Inflation and lookups happen only when no recycled row is offered.
        if (view == null) {
            view = View.inflate(context, R.layout.item_game, null);
            holder = new GameItemHolder();
            holder.iconView = (ImageView) findChildView(R.id.game_item_img, view);
            holder.nameView = (TextView) findChildView(R.id.game_item_name, view);

            view.setTag(holder);
        } else {
            holder = (GameItemHolder) view.getTag();
        }
        holder.nameView.setText(((AppSummary) items.get(pos)).label);
        // BitmapUtils decodes the summary's icon on every bind, and a new BitmapDrawable wraps it
        // each time.
        Bitmap bmp= BitmapUtils.decodeBitmap(((AppSummary) items.get(pos)).icon);


        holder.iconView.setImageDrawable(new BitmapDrawable(bmp));

        return view;
    }
}
