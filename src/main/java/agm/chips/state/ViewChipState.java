package agm.chips.state;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * A chip drawn on a view of the float window's panel; its icon tells whether the setting it names
 * is on.
 */
public abstract class ViewChipState extends BasicChipState {
	private final View target;

	public ViewChipState(View target) {
		this.target = target;
	}

	public View getTarget() {
		return target;
	}

	public abstract Drawable getIcon(boolean checked);

	public abstract boolean isChecked();

	/**
	 * The state a tap asks for: mode 3 toggles, giving the opposite of the current state; any
	 * other mode keeps it.
	 */
	public boolean checkMode(int mode) {
		return mode == 3 ? !isChecked() : isChecked();
	}

	/**
	 * The icon goes above the chip's text.
	 */
	public void setIcon(boolean checked) {
		((TextView) target).setCompoundDrawablesWithIntrinsicBounds(null, getIcon(checked), null, null);
	}

	@Override
	public void updateIcon() {
		setIcon(isChecked());
	}
}
