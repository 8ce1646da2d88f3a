/*
 * Cycles screen brightness on each tap through four manual levels (1, 30, 50 and 100 percent) and
 * then automatic mode, and shows the matching icon above the target TextView's text. Each manual
 * value is written both to the system setting and to the window of a dialog. The dialog is made a
 * system alert with zero alpha, and it is shown only while that window brightness is set.
 * isChecked reads the current system state back into level, and updateIcon depends on that.
 * applyState always advances from whatever level last holds.
 */
package agm.chips;

import agm.chips.state.ViewChipState;
import agm.main.MainService;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.widget.TextView;

import org.game.master.R;

import pridavio.util.system.BrightnessUtils;

public class BrightnessChip extends ViewChipState {
    private Context context = MainService.getInstance();
    private ContentResolver resolver = context.getContentResolver();
    
	private WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	/**
	 * Used only as a carrier window for brightness. The constructor makes it an invisible system
	 * alert.
	 */
	private Dialog dialog = new AlertDialog.Builder(context).create();

	// Brightness in percent; the last level stands for automatic brightness.
	private static final int[] LEVELS = new int[]{1, 30, 50, 100, 110};
	private static final int[] ICONS = new int[]{
		R.drawable.chip_birghtness_5, R.drawable.chip_birghtness_30, R.drawable.chip_birghtness_50,
		R.drawable.chip_birghtness_100, R.drawable.chip_birghtness_auto
	};
	
	public BrightnessChip(TextView target) {
		super(target);
		
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		params.alpha = 0;
	}
	
	/**
	 * Index into LEVELS and ICONS, from 0 to 4, where 4 means automatic. It is 0 until isChecked
	 * or applyState sets it.
	 */
	int level;

	private void showIcon(int resId) {
		TextView text = (TextView) getTarget();
		text.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(resId), null, null);
	}
	
	@Override
	public Drawable getIcon(boolean checked) {
		return null;
	}
	
	@Override
	public void applyState(int id) {
		// Automatic mode must be switched off before a manual value can take effect.
		if (level == 4) {
			BrightnessUtils.setAutoBrightness(resolver, false);
		}

		dialog.show();
		// Wraps from 4 back to 0. Adding LEVELS.length does not change the result for levels 0 to
		// 4.
		level = (level + 1 + LEVELS.length) % LEVELS.length;
		if (level == 4) {
			BrightnessUtils.setAutoBrightness(resolver, true);
		} else {
			// Converts percent to the 0 to 255 scale with integer division. For example, 30 gives
			// 76, 50 gives 127, 100 gives 255 and 1 gives 2.
			int value = LEVELS[level] * 255 / 100;
			BrightnessUtils.setWindowBrightness(windowManager, dialog.getWindow().getDecorView(), value);
			BrightnessUtils.setBrightness(resolver, value);			
		}
		showIcon(ICONS[level]);
		dialog.dismiss();
	}


	@Override
	public boolean isChecked() {
		if (BrightnessUtils.isAutoBrightness(resolver)) {
			level = 4;
			return true;
		}

		// Pick the manual level closest to the current brightness.
		int brightness = BrightnessUtils.getBrightness(resolver);
		level = 0;
		// Only indexes 0 to 3 are compared, so auto is never picked here. A tie goes to the higher
		// index, because min equals ith whenever ith is less than or equal to record. For example,
		// brightness 100 scores 98 at 0, 24 at 1, 27 at 2 and 155 at 3, so level ends at 1 (30
		// percent).
		for (int i = 1; i < 4; i++) {
			int record = Math.abs(LEVELS[level]*255/100 - brightness);
			int ith = Math.abs(LEVELS[i] * 255 / 100 - brightness);
			if (Math.min(record, ith) == ith) {
				level = i;
			}
		}
		return false;
	}


	@Override
	public void updateIcon() {
		isChecked();
		showIcon(ICONS[level]);
	}

}
