/*
 * Opens GameRecommendDetailActivity for the recommendation at a fixed position, passing its name
 * under name and its full comma-separated urls string under url.
 */
package agm.main.adapter;

import gamemaster.main.activity.GameRecommendDetailActivity;
import agm.main.model.AppInfoModel;

import android.content.Intent;
import android.view.View;

class GameRecommendClickListener implements View.OnClickListener {
    private final int position;
    final GameRecommendPagerAdapter owner;

    GameRecommendClickListener(GameRecommendPagerAdapter owner, int pos) {
        super();
        this.owner = owner;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        Intent intentdetail = new Intent(owner.context,
                GameRecommendDetailActivity.class);
        intentdetail.putExtra("name", ((AppInfoModel)owner.items.get(position)).name);
        // The whole string is passed, not just the first address that loadBackground uses for the
        // background.
        intentdetail.putExtra("url", ((AppInfoModel) owner.items.get(position)).urls);
        owner.context.startActivity(intentdetail);
    }
}
