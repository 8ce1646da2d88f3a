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
 * Lists backup entries with icon, selected mark, label, version and size text, using the shared
 * ImageTextHolder.
 */
public class DataManageAdapter extends ObjectListAdapter {

    public DataManageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.plug_item_data_manage, null);
            holder = new ImageTextHolder();
            holder.firstIcon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.secondIcon = (ImageView) convertView.findViewById(R.id.item_check);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_name);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.item_version);
            holder.countText = (TextView) convertView.findViewById(R.id.item_size);
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }

        BackupEntry e = (BackupEntry) items.get(position);

        // Falls back to the app icon when the entry has no icon.
        holder.firstIcon.setBackgroundDrawable(
                e.icon == null ? context.getResources().getDrawable(R.drawable.app_icon) : e.icon);
        holder.secondIcon.setBackgroundResource(e.selected ? R.drawable.lib_res_check_on : R.drawable.lib_res_chek_off);
        holder.titleText.setText(e.label);
        holder.subtitleText.setText(e.version);
        holder.countText.setText(e.sizeText);

        return convertView;
    }
}
