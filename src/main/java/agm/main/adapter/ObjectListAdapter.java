/*
 * Subclasses read items and context directly in getView. setItems keeps the given list itself, so
 * later edits to that list show only after another notifyDataSetChanged.
 */
package agm.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 为GridView和ListView准备的适配器基类。<br>
 * 技术细节：封装了items。
 * 
 */
public abstract class ObjectListAdapter extends BaseAdapter {

	protected List items;  // 显示在列表/网格上的数据项列表

	protected Context context;

	public ObjectListAdapter(Context context) {
		this.context = context;
	}

	protected View findChildView(int id, View parent) {
		return parent.findViewById(id);
	}

	public List getItems() {
		return items;
	}

	// 设定项目数据，并触发重绘
	public void setItems(List items) {
		this.items = items;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list means zero rows, so getView is never asked for a position while items is
		// null.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return items == null ? null : items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

}
