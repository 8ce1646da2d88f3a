/*
 * Hosts a draggable floating window: the layout adds itself to the WindowManager at construction
 * with default overlay params, and every later position change edits those same params. Touches on
 * the view given to setDragView go through onTouch, which feeds an optional GestureDetector, moves
 * the window once a single step exceeds 4 px, and reports drag start and end to the listeners. A
 * finger held still for more than 200 ms without dragging switches the detector into long-press
 * mode, and moves then stop dragging until the next down. Setters that only edit the params take
 * effect on the next moveTo, moveBy or setLayoutParamsFlags.
 */
package pridavio.util.floatwindow;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import pridavio.util.DebugLog;

/**
 * 可监听常规拖动事件，长按拖动事件
 */
public class FloatFrameLayout extends FrameLayout implements View.OnTouchListener {
    private final static String TAG = "FloatFrameLayout";
    protected WindowManager windowManager;

    // views
    private Context context;
    private View dragView;
    private GestureDetector gestureDetector;

    OnDragStartListener dragStartListener;
    OnDragStopListener dragStopListener;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Time of the last down; a still finger past 200 ms of it turns on long press.
     */
    private long downTime;
    /**
     * Raw position of the previous touch event, rewritten after every event, so moves are measured
     * step by step.
     */
    private float downRawX, downRawY;
    private OnKeyListener keyListener;
    /**
     * Raw position of the last down; used once, so the first drag step covers all movement since
     * the down.
     */
    private float dragStartRawX, dragStartRawY;
    private int deltaX, deltaY;
    /**
     * True from the first step past the threshold until the next down.
     */
    private boolean dragging;

    public FloatFrameLayout(final Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // layout params
        layoutParams = WindowParamsFactory.createDefaultParams();
        windowManager.addView(this, layoutParams);

    }

    /**
     * False when no detector has been created.
     */
    private boolean isLongPressEnabled() {
        return gestureDetector != null && gestureDetector.isLongpressEnabled();
    }

    /**
     * Replaces any earlier detector; without one, the long-press switch is skipped and every step
     * past the threshold drags.
     */
    public GestureDetector createGestureDetector(GestureDetector.SimpleOnGestureListener gestureListener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        return gestureDetector;
    }

    /**
     * 移动到特定坐标，-1 表示该坐标不变
     * 
     * @param x
     * @param y
     */
    public void moveTo(int x, int y) {
        // -1 is the keep-value marker, so a coordinate of exactly -1 cannot be set here;
        // updatePosition has no such marker.
        if (x != -1) {
            layoutParams.x = x;
        }
        if (y != -1) {
            layoutParams.y = y;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * With addOnTouchListener false nothing changes, and the drag listeners keep receiving the old
     * view, which may be null.
     */
    public void setDragView(View dragView, boolean addOnTouchListener) {
        if (addOnTouchListener) {
            this.dragView = dragView;
            dragView.setOnTouchListener(this);
        }
    }

    /**
     * Needs at least two offsets, x then y; with fewer it only re-applies the params, and extra
     * values are ignored. E.g. x 100 with offsets (5, -3) gives x 105.
     */
    public void moveBy(Integer... offsets) {
        if (offsets.length > 1) {
            layoutParams.x += offsets[0];
            layoutParams.y += offsets[1];
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Only edits and returns the params; nothing moves until they are pushed. Null or fewer than
     * two values leave x and y unchanged.
     */
    final public WindowManager.LayoutParams updatePosition(Integer... xy) {
        if (xy != null && xy.length >= 2) {
            layoutParams.x = xy[0];
            layoutParams.y = xy[1];
        }
        return layoutParams;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to the listener, and since super is never called and true is
        // returned, child views get no key events.
        if (keyListener != null) {
            keyListener.onKey(this, event.getKeyCode(), event);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // trans touch event to gestureDetector
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with long press off and no drag, with the step origin and
                // the drag origin both at the down point.
                downRawX = dragStartRawX = ev.getRawX();
                downRawY = dragStartRawY = ev.getRawY();
                downTime = System.currentTimeMillis();
                if (gestureDetector != null) {
                    gestureDetector.setIsLongpressEnabled(false);
                }
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (isLongPressEnabled()) {
                    break;
                }

                float stepX = ev.getRawX() - downRawX;
                // This tests one step, not the distance from the down; steps of 3 px never start a
                // drag, while a single 5 px step does.
                if (Math.abs(ev.getRawY() - downRawY) > 4 || Math.abs(stepX) > 4) {
                    if (!dragging) {
                        // E.g. down at 100, then moves to 103 and 109: the 3 px step is ignored,
                        // and the 6 px step moves the window 109 - 100 = 9 px.
                        deltaX = (int) (ev.getRawX() - dragStartRawX);
                        deltaY = (int) (ev.getRawY() - dragStartRawY);
                        dragging = true;
                        DebugLog.logIfEnabled(TAG, "start dragging..");
                        if (dragStartListener != null) {
                            dragStartListener.onDragStart(dragView, layoutParams.x, layoutParams.y);
                        }
                    } else {
                        // Later steps move by the change since the previous event.
                        deltaX = (int) (ev.getRawX() - downRawX);
                        deltaY = (int) (ev.getRawY() - downRawY);
                    }
                    // 移动
                    moveBy(deltaX, deltaY);
                } else {
                    // The event is relabelled as a down only for handlers after this listener,
                    // which returns false; the detector has already seen it as a move.
                    int time = (int) (System.currentTimeMillis() - downTime);
                    if (!dragging && time > 200) {
                        if (gestureDetector != null && !gestureDetector.isLongpressEnabled()) {
                            gestureDetector.setIsLongpressEnabled(true);
                            ev.setAction(MotionEvent.ACTION_DOWN);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The last step is applied and the stop listener fires on every up, whether or not
                // a drag happened.
                deltaX = (int) (ev.getRawX() - downRawX);
                deltaY = (int) (ev.getRawY() - downRawY);
                moveBy(deltaX, deltaY);

                // 通知拖动结束
                if (dragStopListener != null) {
                    dragStopListener.onDragStop(dragView, layoutParams.x, layoutParams.y);
                }

                break;
        }
        // Recorded after every action, making this the origin of the next step.
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();

        // Returning false lets the touched view handle the event too, so its own click and touch
        // handling still run.
        return false;
    }

    /**
     * Edits the params only; pushed on the next moveTo, moveBy or setLayoutParamsFlags.
     */
    public final void setGravity(int gravity) {
        this.layoutParams.gravity = gravity;
    }

    public final void setHeight(int newHeight) {
        while (layoutParams.height != newHeight) {
            layoutParams.height = newHeight;
        }
    }

    /**
     * 修改LayoutParams flags
     * 
     * @param flags
     */
    public void setLayoutParamsFlags(int flags) {
        updatePosition();
        while (layoutParams.flags != flags) {
            layoutParams.flags = flags;
        }
        // Pushes the flags along with any pending edits, such as gravity or height.
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void setOnDragStartListener(OnDragStartListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }

    public void setOnDragStopListener(OnDragStopListener dragStopListener) {
        this.dragStopListener = dragStopListener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        this.keyListener = l;
    }

    @TargetApi(11)
    public void setScale(float scale) {
        DebugLog.logIfEnabled(TAG, "setScale,Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        // setScaleX and setScaleY exist only from API 11; below that, the call only logs.
        if (Build.VERSION.SDK_INT >= 11) {
            setScaleX(scale);
            setScaleY(scale);
        }
    }
}
