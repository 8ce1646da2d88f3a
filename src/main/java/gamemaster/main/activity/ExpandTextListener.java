package gamemaster.main.activity;

import android.view.View;
import android.widget.TextView;

/**
 * Switches the summary between 2 lines with the arrow shown and up to 100 lines with it hidden.
 * The state lives in activity.introExpanded.
 */
class ExpandTextListener implements View.OnClickListener {
	private final SettingActivity activity;
	private final TextView summaryView;
	private final View expandArrow;

	ExpandTextListener(SettingActivity activity, TextView summaryView,
			View expandArrow) {
		this.activity = activity;
		this.summaryView = summaryView;
		this.expandArrow = expandArrow;
	}

	@Override
	public void onClick(View v) {
		activity.introExpanded = !activity.introExpanded;
		if (activity.introExpanded) {
			summaryView.setMaxLines(100);
			expandArrow.setVisibility(View.GONE);
		} else {
			summaryView.setMaxLines(2);
			expandArrow.setVisibility(View.VISIBLE);
		}
	}
}
