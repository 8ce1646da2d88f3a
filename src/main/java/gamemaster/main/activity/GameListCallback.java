/*
 * Fills GameActivity from the loaded game list: it hides the progress layout, shows the scroll
 * view, then either shows the empty views or passes the full list to showGames while the grid
 * adapter gets only the entries from index 4 onward. After the grid is bound, a
 * GameListScrollReset posted on the scroll view returns it to the top, and a fade-and-slide layout
 * animation is set on the grid.
 */
package gamemaster.main.activity;

import agm.main.model.AppSummary;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

import pridavio.util.task.ResultCallback;
import pridavio.util.archive.CollectionUtils;

class GameListCallback implements ResultCallback {
	final GameActivity activity;

	GameListCallback(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object rawGameList) {
		List<AppSummary> gameList = (List<AppSummary>) rawGameList;
		showGameList(gameList);
	}

	public void showGameList(List<AppSummary> gameList) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.scrollView.setVisibility(View.VISIBLE);

		// Null or empty: games is left as it was, showGames and the adapter get new empty lists,
		// and the grid adapter is not reattached.
		if (CollectionUtils.isNullOrEmpty(gameList)) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.showGames(new ArrayList<AppSummary>());
			activity.adapter.setItems(new ArrayList<AppSummary>());
		}
		else {
			activity.emptyLayout.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);
			activity.games = gameList;
			activity.showGames(activity.games);

			// With 6 games, last holds indices 4 and 5; with 4 or fewer it stays empty.
			List<AppSummary> last = new ArrayList<AppSummary>();
			if (gameList.size() > 4) {
				for (int i = 4; i < gameList.size(); i++) {
					last.add(gameList.get(i));
				}
			}
			activity.adapter.setItems(last);
			activity.gridView.setAdapter(activity.adapter);
			// Queued with post, so scrollTo runs on a later pass of the UI thread, after this
			// method returns.
			activity.scrollView.post(new GameListScrollReset(this));

			// Each grid child fades in from 0 to 1 while sliding down from one own height above
			// its place over 100 ms; the 0.5 delay starts each next child 50 ms later.
			AnimationSet set = new AnimationSet(true);
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(100);
			set.addAnimation(animation);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(100);
			set.addAnimation(animation);
			LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
			activity.gridView.setLayoutAnimation(controller);
		}
	}
}
