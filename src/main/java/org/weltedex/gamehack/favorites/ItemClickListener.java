/*
 * When a grid cell is tapped, launches that app, broadcasts "show_dialog" with show_window false
 * through LocalBroadcastManager, then dismisses the picker dialog.
 */
package org.weltedex.gamehack.favorites;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final GameAppDialog owner;
	ItemClickListener(GameAppDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		GameAppInfo item = (GameAppInfo) parent.getItemAtPosition(position);
		// A null item, from a position past the list, is ignored and the dialog stays open.
		if (item != null) {
			GameAppDialog.launchApp(view.getContext(), item.getAppInfo());
			Intent dialogIntent = new Intent("show_dialog");
			dialogIntent.putExtra("show_window", false);
			LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(dialogIntent);
			owner.dialog.dismiss();
		}
	}
}
