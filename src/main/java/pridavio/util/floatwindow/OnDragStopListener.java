package pridavio.util.floatwindow;

import android.view.View;

/**
 * Be invoked when user stops dragging on the float view.
 * 
 *
 */
public interface OnDragStopListener {
    /**
     * Invoked when the drag is stopped.
     * 
     * @param dragView
     *            the dragged view.
     * @param floatX
     *            the X coordination of the float View.
     * @param floatY
     *            the Y coordination of the float View.
     */
    public void onDragStop(View dragView, int floatX, int floatY);

}
