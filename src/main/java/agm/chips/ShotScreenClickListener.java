/*
 * On a tap, hides the capture overlay and then starts CaptureTask on a new thread.
 */
package agm.chips;

import android.view.View;

import pridavio.util.floatwindow.FloatWindow;

class ShotScreenClickListener implements View.OnClickListener {
	final ShotScreenTask task;
	private final FloatWindow window;
	
	ShotScreenClickListener(ShotScreenTask target, FloatWindow window) {
		task = target;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.hide();
		new Thread(task.chip.captureTask).start();
    }
}
