/*
 * Back on the capture overlay cancels the screenshot. It hides the overlay, restores the floating
 * view that applyState hid, and consumes the key. Other keys are not consumed.
 */
package agm.chips;

import android.view.KeyEvent;
import android.view.View;

import agm.main.FloatController;

import pridavio.util.floatwindow.FloatWindow;

class ShotScreenKeyListener implements View.OnKeyListener {
	final ShotScreenTask task;
	private final FloatWindow window;
	
	ShotScreenKeyListener(ShotScreenTask target, FloatWindow window) {
		task = target;
		this.window = window;
	}
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Matches both the down and the up event of one Back press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			window.hide();
			consumed = true;
			
			FloatController.getInstance(task.chip.context).refreshCurrentView();
		}
		
		return consumed;
	}
	

}
