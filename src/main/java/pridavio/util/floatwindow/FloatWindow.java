/*
 * Shows and hides a given view as its own window, using caller-supplied layout params. The view
 * starts GONE; show makes it visible and adds it to the WindowManager, and hide makes it GONE and
 * removes it, so the two calls must alternate, starting with show. Listeners are set directly on
 * the wrapped view.
 */
package pridavio.util.floatwindow;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class FloatWindow {

    private Context context;
    protected WindowManager windowManager;

    // views
    private View view;

    private LayoutParams layoutParams;

    public FloatWindow(final Context context, LayoutParams layoutParams, View view) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // layout params
        this.layoutParams = layoutParams;
        this.view = view;
        view.setVisibility(View.GONE);
    }

    public final void show() {
        view.setVisibility(View.VISIBLE);
        windowManager.addView(view, layoutParams);
    }

    public void setClickListener(OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void setKeyListener(OnKeyListener listener) {
        view.setOnKeyListener(listener);
    }

    public final void hide() {
        view.setVisibility(View.GONE);
        windowManager.removeView(view);
    }

    /**
     * Reports VISIBLE only between show and hide, unless the view is changed through getView.
     */
    public int getVisibility() {
        return view.getVisibility();
    }

    public View getView() {
        return view;
    }
}
