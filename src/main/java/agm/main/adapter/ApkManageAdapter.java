/*
 * Shows ApkInfo rows with icon, a selection mark, label, version, size and install status. Rows
 * are recycled through an ApkManageHolder kept in the view tag. Every field is rebound on each
 * call, so no value from an earlier item survives.
 */
package agm.main.adapter;

import agm.main.plugin.backup.ApkInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.game.master.R;

public class ApkManageAdapter extends ObjectListAdapter {

    public ApkManageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApkManageHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.plug_item_apk_manage, null);
            holder = new ApkManageHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.apk_icon);
            holder.checkView = (ImageView) convertView.findViewById(R.id.apk_check);
            holder.nameView = (TextView) convertView.findViewById(R.id.apk_name);
            holder.versionView = (TextView) convertView.findViewById(R.id.apk_version);
            holder.sizeView = (TextView) convertView.findViewById(R.id.apk_size);
            holder.installView = (TextView) convertView.findViewById(R.id.apk_install);

            convertView.setTag(holder);
        } else {
            holder = (ApkManageHolder) convertView.getTag();
        }

        // The item is read after the holder is ready; the list must hold ApkInfo objects or the
        // cast fails.
        ApkInfo e = (ApkInfo) items.get(position);

        // A missing icon falls back to the app_icon drawable.
        holder.iconView.setBackgroundDrawable(e.icon==null?context.getResources().getDrawable(R.drawable.app_icon):e.icon);
        // selected picks between the on and off check drawables.
        holder.checkView.setBackgroundResource(e.selected ? R.drawable.lib_res_check_on : R.drawable.lib_res_chek_off);
        holder.nameView.setText(e.label);
        holder.versionView.setText(e.version);
        holder.sizeView.setText(e.size);
        // Installed APKs show the installed text in plug_state_red; the others show the
        // not-installed text in plug_state_green.
        holder.installView.setText(e.installed ? R.string.installed : R.string.not_install);
        holder.installView.setTextColor(context.getResources().getColor(
                e.installed ? R.color.plug_state_red : R.color.plug_state_green));

        return convertView;
    }
}
