/*
 * GameItemAdapter fills these on first inflate and reads them back from the row tag.
 */
package agm.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 游戏列表条目持有者。<br>
 * 把从布局文件中找到的视图放到持有者中以便下次直接取用。
 */
class GameItemHolder {
        ImageView iconView;
        TextView nameView;
    }
