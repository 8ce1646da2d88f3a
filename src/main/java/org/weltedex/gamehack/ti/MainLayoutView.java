package org.weltedex.gamehack.ti;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import org.game.master.R;

/**
 * Holds a main layer and a key panel. The panel is re-inflated whenever the orientation changes,
 * and the row direction is switched to match.
 */
public class MainLayoutView extends LinearLayout {
	
	private DigitPanelView mKeyPanel;
	private LinearLayout mMainLayer;
	private BroadcastReceiver mConfigChangeReceiver;
	private LocalBroadcastManager mBroadcastManager;
	private int mOrientation;
	private boolean mAdjustForKeyboard;
	private int mKeyboardOffset;

	public MainLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This runs in the constructor, before the children are inflated, so mOrientation is
		// already set when onFinishInflate runs.
		initLayout();
	}
	
	/**
	 * Swaps the panel for the layout that fits the orientation: key_panel with a vertical row in
	 * portrait, key_panel_land with a horizontal row otherwise. Needs mKeyPanel to be non-null.
	 */
	private void inflateKeyPanel(int orientation) {
		int id = (orientation == Configuration.ORIENTATION_PORTRAIT) ?
				R.layout.key_panel : R.layout.key_panel_land; 
		boolean portrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
		
		// Visibility, layout params and input state are copied before the old panel goes, so the
		// new panel looks and behaves the same.
		int visibility = mKeyPanel.getVisibility();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mKeyPanel.getLayoutParams());
		InputState state = mKeyPanel.saveState();
		
		// The removal does not request a layout. The addView below does, so the swap costs one
		// layout pass.
		removeViewInLayout(mKeyPanel);
		mKeyPanel = (DigitPanelView) LayoutInflater.from(getContext()).inflate(id, null);
		mKeyPanel.setVisibility(visibility);
		mKeyPanel.restoreState(state);
		
		addView(mKeyPanel, lp);
		setOrientation((portrait)? VERTICAL : HORIZONTAL);
	}

	private void initLayout() {
		mOrientation = getResources().getConfiguration().orientation;
		setOrientation((mOrientation == Configuration.ORIENTATION_LANDSCAPE)
				? HORIZONTAL : VERTICAL);
		mBroadcastManager = LocalBroadcastManager.getInstance(getContext());
		mConfigChangeReceiver = new ConfigChangeReceiver(this);
	}

	protected void handleConfigChange(Configuration config) {
		int orientation = config.orientation;
		// Repeated broadcasts with an unchanged orientation are ignored, so the panel is not
		// rebuilt for nothing.
		if (orientation != mOrientation) {
			mOrientation = orientation;
			inflateKeyPanel(orientation);			
		}
	}
	
	/**
	 * onLayout reads these values. Bringing the view to front and requesting a layout makes the
	 * new offset take effect at once.
	 */
	public void setKeyboardAdjust(boolean adjust, int offset) {
		mAdjustForKeyboard = adjust;
		mKeyboardOffset = offset;
		bringToFront();
		requestLayout(); 
	}
	
	public boolean isKeyPanelShown() {
		return mKeyPanel.isShown();
	}
	
	public void showKeyPanel() {
		// The logged height is 0 until the panel has been measured.
		Log.d("MainLayoutView", "height: " + mKeyPanel.getMeasuredHeight());
		mKeyPanel.setVisibility(View.VISIBLE);
	}
	
	public void hideKeyPanel() {
		// Skipped when the panel is not shown, so the fade-out never plays on a hidden panel.
		if (mKeyPanel.isShown()) {
			mKeyPanel.startAnimation(AnimationUtils.loadAnimation(
					getContext(), android.R.anim.fade_out));
			mKeyPanel.setVisibility(View.GONE);
		}
	}
	
	public DigitPanelView getKeyPanelView() {
		return mKeyPanel;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with the call in onDetachedFromWindow using the same receiver. Config broadcasts
		// reach this view only while it is attached.
		mBroadcastManager.registerReceiver(mConfigChangeReceiver,
				new IntentFilter("org.weltedex.gamehack.configchanged"));
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mBroadcastManager.unregisterReceiver(mConfigChangeReceiver);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mKeyPanel = (DigitPanelView) findViewById(R.id.key_panel);
		mMainLayer = (LinearLayout) findViewById(R.id.main_layer);
		// The panel inflated from XML is the portrait one, so in landscape it is replaced straight
		// away.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			inflateKeyPanel(mOrientation);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);	
		// Runs after the normal layout. With keyboard adjust on in a vertical row, the panel is
		// moved to start mKeyboardOffset pixels from the top.
		if (mAdjustForKeyboard && getOrientation() == VERTICAL) {
			View focusedEditView = mKeyPanel.getFocusedEditView();
			// Only when the panel's edit view really holds focus. Otherwise the normal position
			// stays.
			if (focusedEditView != null && focusedEditView.isFocused()) {
				// The width is capped at this view's width and the height is unbounded, so the
				// panel takes its full natural height.
				int width = MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.AT_MOST);
				int height = MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.UNSPECIFIED);
				mKeyPanel.measure(width, height);
				
				mKeyPanel.layout(0, mKeyboardOffset, mKeyPanel.getMeasuredWidth(),
						mKeyboardOffset + mKeyPanel.getMeasuredHeight());
			}
		}		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * In landscape mode, the width of the main layer is limited
		 * to max_window_width_land.
		 */
		LinearLayout.LayoutParams mainLp = (LayoutParams) mMainLayer.getLayoutParams();
		LinearLayout.LayoutParams panelLp = (LayoutParams) mKeyPanel.getLayoutParams();
		// Weights are cleared in portrait so both children get only their own measured height in
		// the vertical row.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			panelLp.width = LayoutParams.MATCH_PARENT;
			mainLp.width = getResources().getDimensionPixelSize(R.dimen.max_window_width_land);
		} else {
			mainLp.width = LayoutParams.MATCH_PARENT;
			panelLp.width = LayoutParams.MATCH_PARENT; 
			mainLp.weight = 0;
			panelLp.weight = 0;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// In a horizontal row the main layer is stretched to the panel's height. For example, with
		// a 400 px panel and a 300 px main layer, the layer is re-measured at exactly 400 px.
		if (getOrientation() == HORIZONTAL) {
			int panelHeight = mKeyPanel.getMeasuredHeight();
			if (mMainLayer.getMeasuredHeight() < panelHeight) {
				int h = MeasureSpec.makeMeasureSpec(panelHeight, MeasureSpec.EXACTLY);
				int w = MeasureSpec.makeMeasureSpec(mMainLayer.getMeasuredWidth(), MeasureSpec.EXACTLY);
				mMainLayer.measure(w, h);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
