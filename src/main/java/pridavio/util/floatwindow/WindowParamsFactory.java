/*
 * Builds WindowManager.LayoutParams for system-alert overlay windows, with wrap-content size and a
 * transparent format. createDefaultParams pins the window to the top left and makes it
 * non-focusable and non-touch-modal, which is the setup FloatFrameLayout uses. The other two
 * centre the window horizontally, leave it focusable, and place it down from the top by a share of
 * the display's longer side.
 */
package pridavio.util.floatwindow;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class WindowParamsFactory {
    /**
     * 默认flag FLAG_NOT_FOCUSABLE|FLAG_NOT_TOUCH_MODAL
     * ,TYPE_SYSTEM_ALERT,GRAVITY-TOP|LEFT
     */
    public final static LayoutParams createDefaultParams() {
        LayoutParams layoutParams = new LayoutParams();
        // A window that is not focusable gets no key input, and not touch-modal lets touches
        // outside it reach the windows behind.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        return layoutParams;
    }

    public final static LayoutParams createTopParams(WindowManager windowManager) {
        LayoutParams layoutParams = new LayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // The longer side is used in either orientation; e.g. 1080 by 1920 gives y = 1920 * 3 / 5
        // = 1152.
        layoutParams.y = Math.max(windowManager.getDefaultDisplay().getHeight(), windowManager
                .getDefaultDisplay().getWidth()) * 3 / 5;
        return layoutParams;
    }

    public final static LayoutParams createParamsAtPercent(WindowManager windowManager, int percent) {
        LayoutParams layoutParams = new LayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // Multiplying before dividing keeps integer precision; e.g. 1920 at 25 percent gives 480.
        layoutParams.y = Math.max(windowManager.getDefaultDisplay().getHeight(), windowManager
                .getDefaultDisplay().getWidth())
                * percent / 100;
        return layoutParams;
    }
}
