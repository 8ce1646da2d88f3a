/*
 * Renders AppItem rows found by an ad scan: icon, label, a summary that counts and lists the
 * sources, and an uninstall button. Taps on that button go through AdUninstallClickListener, which
 * builds its intent with createUninstallIntent.
 */
package agm.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.game.master.R;

import agm.main.plugin.backup.AppItem;

public class AdScanAdapter extends ObjectListAdapter {

    public AdScanAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdScanHolder holder;
        AppItem item = (AppItem) items.get(position);
        // Views are inflated and cached only for a fresh row; a recycled row brings its holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.plug_item_scane_ad, null);
            holder = new AdScanHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_lable);
            holder.resultView = (TextView) convertView.findViewById(R.id.item_result);
            holder.uninstallView = (TextView) convertView.findViewById(R.id.item_uninstall);
            convertView.setTag(holder);
        } else {
            holder = (AdScanHolder) convertView.getTag();
        }
        holder.iconView.setImageDrawable(item.icon);
        holder.titleView.setText(item.label);

        //组成字符串
        StringBuffer sb = new StringBuffer(context
                .getString(R.string.found_some_ads)
                .replace("%", String.valueOf(item.sources.size())));
        // The count replaces each % in the resource text, and every source follows with a trailing
        // semicolon, so sources a and b give the text with 2 substituted, then a;b;.
        for (String s : (List<String>) item.sources) {
            sb.append(s).append(";");
        }
        // The uninstall listener set next is rebuilt on every bind, so a recycled row acts on the
        // item it now shows.
        holder.resultView.setText(sb.toString());

        //卸载按钮
        holder.uninstallView.setOnClickListener(new AdUninstallClickListener(this, item));

        return convertView;
    }

    //跳到系统卸载界面
    public static Intent createUninstallIntent(String packageName) {
        return new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
    }
}
