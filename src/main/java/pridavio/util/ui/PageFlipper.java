package pridavio.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Holds one page of the More screen: child 0 is the loading view, child 1 the page's own view,
 * shown with setDisplayedChild(1) once the page has loaded.
 */
public class PageFlipper extends ViewFlipper {
	public PageFlipper(Context context) {
		super(context);
	}

	public PageFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
