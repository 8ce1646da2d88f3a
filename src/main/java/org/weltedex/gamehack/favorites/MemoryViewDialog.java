/*
 * Shows SearchResult rows from setItems through a ResultAdapter and, once attached, scrolls to the
 * row whose address equals selectedKey. The host window is hidden while this dialog is started,
 * and stopping it shows the host dialog again. Tapping a row opens a ValueEditDialog without its
 * neutral button, and DialogResultListener reopens a memory view when that edit is done.
 */
package org.weltedex.gamehack.favorites;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.util.Iterator;
import java.util.List;

import org.game.master.R;
import org.weltedex.gamehack.GameSearchDialog;
import org.weltedex.gamehack.SearchResult;

/**
 * Dialog that shows the memory around an address, with that address's row in the middle.
 */
public class MemoryViewDialog extends Dialog implements
		OnItemClickListener {
	/**
	 * Shared with the adapter: after the first setItems, later calls refill this same list, so the
	 * adapter keeps seeing it.
	 */
	private List items;
	String selectedKey;
	private ListView listView;
	private ResultAdapter adapter;
	GameSearchDialog host;
	LayoutInflater inflater;

	public MemoryViewDialog(Context context, GameSearchDialog parent) {
		super(context, R.style.themeDialog);
		this.host = parent;
    inflater = getLayoutInflater();
	}

	private void setupList() {
		ListView listView = (ListView) findViewById(R.id.simple_listview);
		listView.setOnItemClickListener(this);
		adapter = new ResultAdapter(this, getContext(), 0,
				items);
		listView.setAdapter(adapter);
		this.listView = listView;
	}

	public void setSelectedKey(String key) {
		this.selectedKey = key;
	}

	/**
	 * The first call keeps the given list itself, and later calls copy into it. Items must be
	 * non-null before the dialog is attached, because onAttachedToWindow iterates them.
	 */
	public void setItems(List i) {
		if (items == null) {
			items = i;
		} else {
			items.clear();
			items.addAll(i);
		}

		if (items != null) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Counts rows up to the first address equal to selectedKey; if none matches, position ends
		// at the list size. For example, a selected address third in the list gives position 2.
		Iterator i = items.iterator();
		int position = 0;
		while (i.hasNext()) {
				SearchResult e = (SearchResult) i.next();
			if (!e.address.equals(selectedKey)) {
				position++;
			} else {
				break;
			}
		}
		// The offset is half the list's measured height, which puts the selected row's top near
		// the middle.
		listView.setSelectionFromTop(position, listView.getMeasuredHeight() / 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.simple_listview);
		setupList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ValueEditDialog dialog = new ValueEditDialog(getContext(),
				(SearchResult) parent.getItemAtPosition(position));
		dialog.setCallback(host);
		dialog.setChangeListener(new DialogResultListener(this));
		dialog.setShowNeutral(false);
		dialog.show();
	}

	@Override
	public void onStart() {
		// Hides the host window while this dialog is up; onStop brings the host dialog back.
		super.onStart();
		host.hideWindow();
	}

	@Override
	protected void onStop() {
		super.onStop();
		host.showDialog();
	}
}
