/*
 * Runs on the chip's handler. It inflates the capture overlay and shows it as a top-level floating
 * window. It then attaches a click listener that starts the capture and a key listener that
 * cancels it on Back. Both listeners get the same window so that they can hide it.
 */
package agm.chips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import org.game.master.R;

import pridavio.util.DebugLog;
import pridavio.util.floatwindow.FloatWindow;
import pridavio.util.floatwindow.WindowParamsFactory;

class ShotScreenTask implements Runnable {
	final ScreenCapChip chip;
	
	ShotScreenTask(ScreenCapChip target) {
		chip = target;
	}

	@Override
	public void run() {
		DebugLog.logIfEnabled("ExcuteChip", "go to shotscreen。。。");
		final WindowManager windowManager = (WindowManager) chip.context.getSystemService(Context.WINDOW_SERVICE);
		// Inflated with no parent. The window's layout comes from the WindowParamsFactory
		// parameters instead.
		final View view = LayoutInflater.from(chip.context).inflate(R.layout.view_shotscreen, null);
		
		
		final FloatWindow window = new FloatWindow(chip.context, WindowParamsFactory.createTopParams(windowManager), view);

		window.show();
	    window.setClickListener(new ShotScreenClickListener(this, window));
	    window.setKeyListener(new ShotScreenKeyListener(this, window));
    }
}
