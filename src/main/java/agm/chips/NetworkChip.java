/*
 * Toggles mobile data through NetTools on SDK levels above 14. It opens the network settings
 * screen on older levels or when the call throws. isChecked reads the data setting the same way,
 * and otherwise falls back to whether the mobile network is connected.
 */
package agm.chips;

import agm.chips.state.ViewChipState;
import agm.main.MainService;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.game.master.R;

import pridavio.util.system.NetSettingsIntent;
import pridavio.util.system.NetTools;
import pridavio.util.system.SystemMonitor;

public class NetworkChip extends ViewChipState {
    private Context context = MainService.getInstance();
    private ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

	public NetworkChip(TextView target) {
		super(target);
	}


    @Override
    public Drawable getIcon(boolean checked) {
        int resId;
        if (checked) {
            resId = R.drawable.chip_net_on;
        } else {
            resId = R.drawable.chip_net_off;
        }
        return context.getResources().getDrawable(resId);
    }

    @Override
    public void applyState(int id) {
        final boolean checked = checkMode(3);
        if (SystemMonitor.SDK_INT > 14) {
            try {
                NetTools.setMobileDataEnabled(connectivityManager, checked);
                // The icon changes only if the set call did not throw. On failure it stays as it
                // was, and the user is sent to settings instead.
                setIcon(checked);
            } catch (Exception e) {
                context.startActivity(NetSettingsIntent.create());
                e.printStackTrace();
            }
        } else {
            context.startActivity(NetSettingsIntent.create());
        }
    }


    @Override
    public boolean isChecked() {
        if (SystemMonitor.SDK_INT > 14) {
            try {
                return NetTools.getMobileDataEnabled(connectivityManager);
            } catch (Exception e) {
                // This fallback reports an actual connection, not the setting, so data that is
                // enabled but has no signal reads as off.
                NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // getNetworkInfo returns null when the device has no mobile network type.
                boolean connected = mobile != null && mobile.isConnected();
                e.printStackTrace();
                return connected;
            }
        } else {
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return mobile != null && mobile.isConnected();
        }
    }
}
