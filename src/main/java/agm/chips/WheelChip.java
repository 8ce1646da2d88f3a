/*
 * Controls a speed factor from a panel with accelerate, decelerate, reset and stop buttons. index
 * picks an entry in SPEEDS, computeTimes turns it into the value passed to
 * ShellManager.setTimerCapture, and timesText shows it. applyState decides from the triggering
 * view id whether the wheel panel is shown. The icon background follows spinning. A screen-off
 * receiver registered in the constructor returns the speed to normal.
 */
package agm.chips;

import agm.chips.manager.ShellManager;
import agm.chips.state.ViewChipState;
import agm.main.FloatController;
import agm.main.MainService;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.game.master.R;

import pridavio.util.DebugLog;

public class WheelChip extends ViewChipState implements View.OnClickListener, ChipItem {

	
	/**
	 * checked is what isChecked reports. spinning drives the icon background and the panel's
	 * visibility.
	 */
	private boolean checked, spinning;
	private ImageView iconView;
	private Context context;
	private IntentFilter filter;

	private ScreenOffReceiver screenOffReceiver;
	
	// Speed factors; index 2 is normal speed, negative values slow down.
	private static final int[] SPEEDS = new int[]{
		-10, -2, 0, 1, 3, 5, 10, 100
	};
	
	/**
	 * Ranges from 0 to 7, and accelerate and decelerate clamp it. 2 is normal speed.
	 */
	int index = 2;
	
	public WheelChip(ImageView iconView, View contentView) {
		// No target view is passed. The icon is drawn on iconView through the overridden setIcon.
		super(null);

		this.iconView = iconView;
		context = MainService.getInstance();
		contentView.findViewById(R.id.wheel_accelerate).setOnClickListener(this);
		contentView.findViewById(R.id.wheel_decelerate).setOnClickListener(this);
		contentView.findViewById(R.id.wheel_reset).setOnClickListener(this);
		contentView.findViewById(R.id.wheel_stop).setOnClickListener(this);
		
		timesText = (TextView) contentView.findViewById(R.id.wheel_times);
		timesText.setText(formatTimes(index));


		filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		// Registered at high priority. The receiver stays registered for this object's lifetime,
		// since nothing shown unregisters it.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		screenOffReceiver = new ScreenOffReceiver(this);
		context.registerReceiver(screenOffReceiver, filter);
	}
	
	/**
	 * Index 2 gives 0. Higher indexes multiply, so index 5 gives 5000. Lower indexes divide, so
	 * index 1 gives -500 and index 0 gives -100. Division happens only below index 2, where SPEEDS
	 * is never zero.
	 */
	private int computeTimes(int idx) {
		int times = 0;
		if (idx != 2) {
			if (idx > 2) {
				times = 1000 * SPEEDS[idx];
			} else {
				times = 1000/SPEEDS[idx];
			}

		}
		DebugLog.logIfEnabled("SwitchChip", "idx="+idx+",times = "+times);
		return times;
	}	
	
	TextView timesText;
	
	/**
	 * Index 7 gives "+∞" and index 0 gives "-∞". Index 1 gives "1/2". Other indexes give "x" and
	 * the factor, so index 4 gives "x3" and index 2 gives "x0".
	 */
	final String formatTimes(int idx) {
		StringBuilder sb = new StringBuilder();
		if (idx == SPEEDS.length - 1) {
			sb.append("+\u221e");
		} else if (idx < 2) {
			if (idx == 0) {
				sb.append("-\u221e");
			} else {
				sb.append("1/");
				sb.append(Math.abs(SPEEDS[idx]));
			}
		} else {
			sb.append("x").append(SPEEDS[idx]);
		}
		return sb.toString();
	}
	
	final boolean applyTimes(int idx) {
		return ShellManager.setTimerCapture(computeTimes(idx));
	}

	@Override
	public Drawable getIcon(boolean checked) {
		int resId = R.drawable.chip_wheel_off;
		return context.getResources().getDrawable(resId);

	}




	@Override
	public void applyState(int id) {
		// The drag icon toggles spinning and shows or hides the panel. The chips entry only marks
		// spinning. Both shrink ids clear spinning but leave checked set.
		switch (id) {
		case R.id.float_drag_gamewheel:
			this.checked = true;
			this.spinning = !this.spinning;
			if (this.spinning) {
				FloatController.getInstance(context).directShow(FloatController.VIEW_WHEEL);
			} else {
				FloatController.getInstance(context).directHide(FloatController.VIEW_WHEEL);
			}
			break;
		case R.id.float_chips_gamewheel:
			this.checked = true;
			this.spinning = true;
			break;
		case R.id.float_chips_shrink:
		case R.id.float_sc_shrink:
			this.spinning = false;
			break;
		}

		setIcon(this.spinning);
	}

	@Override
	public boolean isChecked() {
		return this.checked;
	}

	@Override
	public void updateIcon() {
		setIcon(this.spinning);
	}
	
	public void poll(int idx) {
		// Unlike accelerate and decelerate, this does not update timesText.
		index = idx;
		applyTimes(index);
	}
	
	@Override
	public void setIcon(boolean checked) {
		iconView.setBackgroundDrawable(checked? context.getResources().getDrawable(R.drawable.wheel_bg_icon) : null);
	}

	public boolean isSpinning() {
		return spinning;
	}

	public void accelerate() {
		DebugLog.logIfEnabled("SwitchChip", "ChipWheel accelerate");
		// Stops at the last index, 7 ("+∞").
		index = index + 1 >= SPEEDS.length ? SPEEDS.length-1 : index + 1;
		applyTimes(index);
		timesText.setText(formatTimes(index));
	}

	
	public void decelerate() {
		DebugLog.logIfEnabled("SwitchChip", "ChipWheel decelerate");
		index = index - 1 < 0 ? 0 : index - 1;

		applyTimes(index);
		timesText.setText(formatTimes(index));
	}
	


	public void stop() {
		DebugLog.logIfEnabled("SwitchChip", "ChipWheel stop");
		// Unlike reset, this also clears both flags and returns the floating window to its icon
		// view.
		spinning = false;
		checked = false;
		FloatController.getInstance(context).switchToView(FloatController.VIEW_ICON);

		index = 2;
		applyTimes(index);
		timesText.setText(formatTimes(index));
	}
	
	public void reset() {
		DebugLog.logIfEnabled("SwitchChip", "ChipWheel reset");
		index = 2;
		applyTimes(index);
		timesText.setText(formatTimes(index));
	}

	public boolean isFinished() {
		// True whenever the speed differs from normal.
		return index != 2;
	}

	public void stopAccelerate() {
		poll(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wheel_accelerate:
			accelerate(); break;
		case R.id.wheel_decelerate:
			decelerate(); break;
		case R.id.wheel_stop:
			stop(); break;
		case R.id.wheel_reset:
			reset(); break;
		default: break;
		}
	}
}
