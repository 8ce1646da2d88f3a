package pridavio.util.floatwindow;

import android.view.View;

/**
 * Be invoked when user starts to drag the float view.
 * 
 *
 */
public interface OnDragStartListener {
    /**
     * Invoked when the drag is started.
     * 
     * @param dragView
     *            the dragged view.
     * @param floatX
     *            the X coordination of the float View.
     * @param floatY
     *            the Y coordination of the float View.
     */
    public void onDragStart(View dragView, int floatX, int floatY);
}
