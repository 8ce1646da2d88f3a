/*
 * Binds BackupEntry rows from ObjectListAdapter's items into plug_item_data_manage, inflating and
 * tagging a holder only when no row is offered for reuse.
 */
package agm.main.adapter;

import agm.main.plugin.backup.BackupEntry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.game.master.R;

/**
 * Lists backup entries with icon, selected mark, label, version and size text, using
 * DataManageHolder.
 */
public class DataManageAdapter extends ObjectListAdapter {

    public DataManageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataManageHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.plug_item_data_manage, null);
            holder = new DataManageHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.checkView = (ImageView) convertView.findViewById(R.id.item_check);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.versionView = (TextView) convertView.findViewById(R.id.item_version);
            holder.sizeView = (TextView) convertView.findViewById(R.id.item_size);
            convertView.setTag(holder);
        } else {
            // A recycled row's holder comes from its tag; every field below is rebound, so nothing
            // from its previous entry remains.
            holder = (DataManageHolder) convertView.getTag();
        }

        BackupEntry e = (BackupEntry) items.get(position);

        // An entry without an icon shows the app_icon drawable.
        holder.iconView.setBackgroundDrawable(
                e.icon == null ? context.getResources().getDrawable(R.drawable.app_icon) : e.icon);
        // A changed selected flag shows only once the list is redrawn, for example after setItems.
        holder.checkView.setBackgroundResource(e.selected ? R.drawable.lib_res_check_on : R.drawable.lib_res_chek_off);
        holder.nameView.setText(e.label);
        holder.versionView.setText(e.version);
        // The size comes from the entry's prepared sizeText, not from a number formatted here.
        holder.sizeView.setText(e.sizeText);

        return convertView;
    }
}
