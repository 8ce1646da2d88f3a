/*
 * Lists AppRecord games with a checkbox whose state comes from the static
 * GameAddActivity.selectedGames map, keyed by row position. Binding marks installed records as
 * selected. Each box change goes to AddGameCheckListener, which saves or deletes the record in the
 * background.
 */
package agm.main.adapter;

import gamemaster.main.activity.GameAddActivity;
import agm.main.model.AppRecord;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.game.master.R;

import pridavio.util.bitmap.BitmapUtils;

public class AddGameAdapter extends ObjectListAdapter {

    public AddGameAdapter(Context context) {
        super(context);
    }

    /**
     * Each bind installs a listener for the current position, so a recycled checkbox reports for
     * the row it now shows.
     */
    private void bindCheckListener(final View view,
                                   final AddGameHolder holder, final int pos) {
        holder.checkBox.setOnCheckedChangeListener(new AddGameCheckListener(this, pos));
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        AddGameHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_addgame, null);

            holder = new AddGameHolder();
            holder.iconView = (ImageView) findChildView(R.id.app_icon, view);
            holder.nameView = (TextView) findChildView(R.id.app_name, view);
            holder.checkBox = (CheckBox) findChildView(R.id.app_checkbox, view);
            view.setTag(holder);
        } else {
            holder = (AddGameHolder) view.getTag();
        }

        String packageName = ((AppRecord) items.get(pos)).packageName;
        String label = ((AppRecord) items.get(pos)).label;
        Bitmap bmp = BitmapUtils.decodeBitmap(((AppRecord) items.get(pos)).icon);
        holder.iconView.setBackgroundDrawable(new BitmapDrawable(bmp));

        holder.nameView.setText(label);
        // Because the listener is attached before setChecked, a state change made below also
        // starts a toggle task.
        bindCheckListener(view, holder, pos);
        // Installed records are put into the map on every bind, so they show as checked.
        if (((AppRecord) items.get(pos)).installed) {
            GameAddActivity.selectedGames.put(pos, true);
        }
        // Only the key matters: an entry stored as false, as AddGameToggleTask does for a record
        // that is not installed, still checks the box.
        if (GameAddActivity.selectedGames.containsKey(pos)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return view;
    }

}
