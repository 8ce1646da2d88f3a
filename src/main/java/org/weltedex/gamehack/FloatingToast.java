/*
 * Shows a short message in a floating system-alert window and removes it after a delay. One shared
 * instance is built lazily from the first context given. The static factories set the shared
 * duration and the text, with a blue background for messages and red for errors. show then
 * attaches the view and posts ToastHideTask on the handler, which calls hide. A text must be set
 * before show is called, because attaching uses the view that the text setters create.
 */
package org.weltedex.gamehack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.game.master.R;

public class FloatingToast {
    /**
     * Created by the first getInstance call; contexts passed to later calls are ignored.
     */
    private static FloatingToast instance;
    private Runnable hideRunnable;
    private TextView textView;
    private final Context context;
    /**
     * Shared by every show call. It is set by the factories before the text, so show uses whatever
     * duration the last factory call chose.
     */
    private static int duration = 800;
    private boolean showing;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private Handler handler;

    private FloatingToast(Context context) {
        this.context = context;
        hideRunnable = new ToastHideTask(this);
        // The no-argument Handler binds to the looper of the thread that first calls getInstance,
        // so the hide task runs on that thread.
        handler = new Handler();
    }

    public static final FloatingToast getInstance(Context context) {
        if (instance == null) {
            instance = new FloatingToast(context);
        }
        return instance;
    }

    public static FloatingToast makeText(Context context, int resId) {
        return makeTextWithDuration(context, resId, 800);

    }

    /**
     * Durations outside 800 to 5000 ms fall back to 800, e.g. 300 and 6000 both give 800 while
     * 2000 is kept. This only sets the text; show must still be called.
     */
    public static FloatingToast makeTextWithDuration(Context context, int resId, int millis) {
        if (millis >= 800 && millis <= 5000) {
            duration = millis;
        } else {
            duration = 800;
        }
        FloatingToast toast = getInstance(context);
        toast.showResId(resId);
        return toast;
    }

    private void showMessage(CharSequence message) {
        if (textView == null) {
            textView = createTextView(context);
        }
        textView.setBackgroundColor(context.getResources().getColor(R.color.transcut_blue));
        textView.setText(message);
    }

    /**
     * Padding is 8 dp rounded to pixels, e.g. density 2.75 gives 8 * 2.75 + 0.5 = 22.5, cut to 22
     * px. The width is capped at 65% of the screen, e.g. 702 px on a 1080 px display.
     */
    private TextView createTextView(Context mContext) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(2);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float scale = dm.density;
        int pad = (int) (8 * scale + 0.5f);
        textView.setPadding(pad, pad, pad, pad);
        textView.setMaxWidth((int) (0.65f * dm.widthPixels));
        return textView;
    }

    public static FloatingToast makeErrorText(Context context, int resId) {
        // Errors always stay up for the 5000 ms maximum.
        duration = 5000;
        FloatingToast toast = getInstance(context);
        toast.showError(context.getText(resId));
        return toast;
    }

    private void attachView() {
        initWindow(context);
        // Removing an attached view first lets a repeated show re-add it instead of adding the
        // same view twice.
        if (textView.getParent() != null) {
            windowManager.removeView(textView);
        }
        showing = true;
        windowManager.addView(textView, layoutParams);
    }

    private void showError(CharSequence message) {
        if (textView == null) {
            textView = createTextView(context);
        }
        textView.setBackgroundColor(Color.RED);
        textView.setText(message);
    }

    /**
     * Called by ToastHideTask when the delay ends; it does nothing before any text has been set.
     */
    final void hide() {
        if (textView != null) {
            if (textView.getParent() != null) {
                windowManager.removeView(textView);
            }
            showing = false;
        }
    }

    /**
     * Builds the window parameters once and reuses them, reading the service from the stored
     * context rather than from the argument.
     */
    private void initWindow(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The window is neither focusable nor touchable, so input goes to whatever lies below
            // it. It also keeps the screen on while it is shown.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.windowAnimations = android.R.style.Animation_Toast;
            // TYPE_SYSTEM_ALERT windows need the overlay permission; without it, addView fails.
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            layoutParams.gravity = Gravity.CENTER;
        }
    }

    public void show() {
        // Cancelling the pending hide first restarts the timer, so an earlier hide cannot cut a
        // new message short.
        handler.removeCallbacks(hideRunnable);
        attachView();
        handler.postDelayed(hideRunnable, duration);
    }

    public void showResId(int resId) {
        CharSequence message = context.getString(resId);
        showMessage(message);
    }

    public void showText(String message) {
        showMessage(message);
    }
}
