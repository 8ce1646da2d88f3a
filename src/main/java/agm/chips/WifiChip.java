/*
 * Toggles Wi-Fi through WifiManager and shows an on or off icon. isChecked reads the live Wi-Fi
 * state rather than any stored flag.
 */
package agm.chips;

import agm.chips.state.ViewChipState;
import agm.main.MainService;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import org.game.master.R;

public class WifiChip extends ViewChipState {
    private Context context = MainService.getInstance();
    private WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

	
	

	public WifiChip(TextView target) {
		super(target);
	}

    @Override
    public Drawable getIcon(boolean checked) {
        int resId;
        if (checked) {
            resId = R.drawable.chip_wifi_on;
        } else {
            resId = R.drawable.chip_wifi_off;
        }
        return context.getResources().getDrawable(resId);
    }
	
	@Override
	public void applyState(int id) {
		final boolean checked = checkMode(3);
		// The result of setWifiEnabled is ignored, so the icon shows the requested state even if
		// the system refuses the change.
		wifiManager.setWifiEnabled(checked);

		setIcon(checked);
	}

	@Override
	public boolean isChecked() {
		// Reads false while Wi-Fi is still turning on, because isWifiEnabled is true only in the
		// fully enabled state.
		return wifiManager.isWifiEnabled();
	}



}
