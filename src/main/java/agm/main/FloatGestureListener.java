package agm.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps on the float icon: one opens the chip panel, a double tap and a long press run the actions
 * chosen in the settings.
 */
class FloatGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final FloatController controller;

	FloatGestureListener(FloatController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		controller.switchToView(FloatController.VIEW_CHIPS);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		controller.runAction(controller.getDoubleTapAction());
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		controller.runAction(controller.getLongPressAction());
	}
}
