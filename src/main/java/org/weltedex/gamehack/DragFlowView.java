/*
 * Shows a draggable floating icon in its own overlay window and remembers where the user left it.
 * A touch that stays inside a small slop area counts as a tap and goes to performClick. Larger
 * motion moves the window, and on release its x and y are stored in the "sb_hacker" preferences.
 * The constructor sets up the window manager and layout params. show() reads the stored position
 * back and attaches the window, and hide() detaches it. show(), dragging and state restore all
 * work on the same layoutParams object.
 */
package org.weltedex.gamehack;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Parcelable;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import org.game.master.R;

public class DragFlowView extends ImageView {
	private static final boolean D = true;
	private static final String TAG = "View";

	
	/**
	 * Raw screen coordinates: the down point decides when dragging starts, and the last point
	 * gives each move's delta.
	 */
	private float lastTouchX,downTouchX;
	private float lastTouchY,downTouchY;
	/**
	 * Half of the scaled paging slop, set in initWindow.
	 */
	private int touchSlop;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	boolean dragging = false;
	

	public DragFlowView(Context context) {
		super(context);
		initWindow();
	}

	/**
	 * commit() writes synchronously, so the position is stored before the next show() reads it.
	 */
	private void savePosition(int x,int y){
		getContext().getSharedPreferences("sb_hacker", Context.MODE_PRIVATE).edit()
			.putInt("x-position", x).putInt("y-position", y).commit();
		return;
	}
	/**
	 * The offsets count from the top-left gravity set in show().
	 */
	private void moveWindowBy(int dx,int dy){
		layoutParams.x += dx; 
		layoutParams.y += dy;
		windowManager.updateViewLayout(this, layoutParams);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = downTouchX = event.getRawX();
			lastTouchY = downTouchY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = event.getRawX();
			float moveY = event.getRawY();
			// Distance is measured from the down point, so slow movement still adds up. With a
			// slop of 8, a finger 5 px away is still a tap and 10 px away starts a drag. On that
			// first drag step lastTouch still equals the down point, so the window moves the whole
			// 10 px.
			int dx = (int) Math.abs((moveX - downTouchX));
			int dy = (int) Math.abs((moveY - downTouchY));
			// Start dragging once the finger leaves the slop area; keep dragging afterwards
			if(dx > touchSlop || dy>touchSlop || dragging){
				this.dragging = true;
				dx = (int) (moveX - lastTouchX);
				dy = (int) (moveY - lastTouchY);
				lastTouchX = moveX;
				lastTouchY = moveY;
				moveWindowBy(dx,dy);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if(!dragging){
				// A cancelled gesture is no tap.
				if(event.getAction() == MotionEvent.ACTION_UP)
					performClick();
			}else{
				savePosition(layoutParams.x,layoutParams.y);
			}
			dragging = false;
			break;
		}
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}
	
	private void initWindow(){
		windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		ViewConfiguration vc = ViewConfiguration.get(getContext());
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
		touchSlop /= 2;
	}
	/**
	 * Falls back to 0,0, the top-left corner, when nothing was saved.
	 */
	private Point getLastPosition(){
		Point point = new Point();
		SharedPreferences preferences = getContext().getSharedPreferences("sb_hacker", Context.MODE_PRIVATE);
		point.x = preferences.getInt("x-position", 0);
		point.y = preferences.getInt("y-position", 0);
		return point;
	}
	public void show() {
		setImageResource(R.drawable.pgh_ic_flowicon);
		// hide() leaves the view GONE, so showing it again makes it visible.
		setVisibility(VISIBLE);
		WindowManager.LayoutParams params = layoutParams;
		// A system alert window floats above other apps. Not-touch-modal lets touches outside the
		// icon reach what lies below, and not-focusable keeps key input away from it.
		params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.LEFT|Gravity.TOP;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.TRANSLUCENT;
		params.windowAnimations = android.R.style.Animation_Dialog;
		Point p = getLastPosition();
		params.x = p.x;
		params.y = p.y;
		windowManager.addView(this, params);
	}

	public void hide() {
		setVisibility(GONE);
		// removeView is called only while the view is attached, so hide() can run twice or before
		// show().
		if (getParent() != null) {
			windowManager.removeView(this);
		}
	}
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if(state instanceof SavedState){
			SavedState mySavedState = (SavedState) state;
			Point p = mySavedState.position;
			layoutParams.x = p.x;
			layoutParams.y = p.y;
			windowManager.updateViewLayout(this, layoutParams);
			if(D)Log.d(TAG, "onRestoreInstanceState: x : "+layoutParams.x + " y: "+layoutParams.y);
		}else{
			super.onRestoreInstanceState(state);
		}
	}
	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable parcelable = null;
		// Only the window position is saved, passed as the parcelable super state.
		Point point = new Point(layoutParams.x, layoutParams.y);
		parcelable = new SavedState(point);
		if(D)Log.d(TAG, "onSaveInstanceState: x : "+layoutParams.x + " y: "+layoutParams.y);
		return parcelable;
	}

	/**
	 * Carries the window position. android.graphics.Point is Parcelable, which lets the
	 * constructor take it as the super state and cast it back.
	 */
	static class SavedState extends View.BaseSavedState {

		Point position;
		public SavedState(Parcelable superState) {
			super(superState);
			position = (Point) superState;
		}

	}
}
