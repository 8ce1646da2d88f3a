/*
 * Overlay dialog that lists favorites through a FavoritesAdapter, which setAdapter must supply
 * before the dialog is created. A tap on row 0 asks the host for the save dialog. A saved key
 * makes the host load its matches. A search result opens a ValueEditDialog that reports to the
 * host and, through FavoritesResultListener, reopens the favorites. Every tap dismisses this
 * dialog.
 */
package org.weltedex.gamehack.favorites;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.game.master.R;
import org.weltedex.gamehack.GameSearchDialog;
import org.weltedex.gamehack.SearchResult;

public class FavoritesDialog extends Dialog implements OnItemClickListener {

	private FavoritesAdapter adapter;
	GameSearchDialog host;

	public FavoritesDialog(Context context, GameSearchDialog parent) {
		super(context, R.style.themeDialog);
		this.host = parent;
	}

	/**
	 * Does nothing until setAdapter has run; otherwise keys are appended before results, so the
	 * new saved keys come first among the new rows.
	 */
	public void updateItems(List keys, List items) {
		if (adapter != null) {
			adapter.addKeys(keys);
			adapter.addResults(items);
		}
	}

	public void setAdapter(FavoritesAdapter a) {
		adapter = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The system-alert window type lets the dialog draw above other apps.
		getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.simple_listview);

		ListView savedList = (ListView) findViewById(R.id.simple_listview);
		TextView title = (TextView) findViewById(R.id.title);
		title.setVisibility(View.VISIBLE);
		title.setText(R.string.saved_list);
		savedList.setAdapter(adapter);
		savedList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is treated as the save entry whatever item it holds.
		if (position == 0) {
			host.showSaveDialog(0);
		} else {
			FavoritesItem item = (FavoritesItem) (parent)
					.getItemAtPosition(position);
			// Tapping a saved key loads its saved matches.
			if (item instanceof SavedKeyItem) {
				host.loadSaved(((SavedKeyItem) item).key);
			} else if (item instanceof SearchResult) {
				ValueEditDialog dialog = new ValueEditDialog(getContext(),
						(SearchResult) item);
				dialog.setCallback(host);
				dialog.setChangeListener(new FavoritesResultListener(this));
				dialog.show();
			}
		}
		// Runs after every tap, including after the edit dialog has been shown.
		this.dismiss();
	}
}
