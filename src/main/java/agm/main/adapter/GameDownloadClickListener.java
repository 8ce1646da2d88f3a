/*
 * Opens the download address of the AppInfoModel at a fixed position in
 * GameRecommendPagerAdapter's items with a VIEW intent, leaving the choice of handler to the
 * system.
 */
package agm.main.adapter;

import agm.main.model.AppInfoModel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GameDownloadClickListener implements View.OnClickListener {
    private final int position;
    final GameRecommendPagerAdapter owner;

    GameDownloadClickListener(GameRecommendPagerAdapter owner, int pos) {
        super();
        this.owner = owner;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(((AppInfoModel) owner.items.get(position)).downloadUrl));
        owner.context.startActivity(intent);
    }
}
