/*
 * Handles taps on a recommendation page built without network access. While the page's Boolean tag
 * is false, each tap starts a new background load. Once GameRecommendLoadCallback sets it true,
 * taps open the detail screen as GameRecommendClickListener does.
 */
package agm.main.adapter;

import gamemaster.main.activity.GameRecommendDetailActivity;
import agm.main.model.AppInfoModel;

import android.content.Intent;
import android.view.View;

class GameRecommendOfflineClickListener implements View.OnClickListener {
    private final int position;
    private final View view;
    final GameRecommendPagerAdapter owner;
    private final GameRecommendHolder holder;

    GameRecommendOfflineClickListener(GameRecommendPagerAdapter owner,
                                    View view, int position,
                                    GameRecommendHolder holder) {
        super();
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast expects the Boolean set in instantiateItem; a tap during a load still in
        // progress starts another load.
        if (!((Boolean) view.getTag())) {
            owner.loadBackground(position, view, holder);
        } else {
            Intent intentdetail = new Intent(owner.context,
                    GameRecommendDetailActivity.class);
            intentdetail.putExtra("name", ((AppInfoModel) owner.items.get(position)).name);
            intentdetail.putExtra("url", ((AppInfoModel) owner.items.get(position)).urls);
            owner.context.startActivity(intentdetail);
        }
    }
}
