/*
 * Toggles a lock-key flag stored under "switch"/"locked" and updates the on/off icon. It then
 * broadcasts "atm.lockkey" through the floating controller's broadcast manager. isChecked reads
 * the same stored flag, so the icon and the broadcast both follow storage.
 */
package agm.chips;

import agm.chips.state.ViewChipState;
import agm.main.FloatController;
import agm.main.MainService;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import org.game.master.R;

import pridavio.util.config.ConfigStorage;

public class LockKeyChip extends ViewChipState {
    private Context context = MainService.getInstance();
    
	public LockKeyChip(TextView target) {
		super(target);
	}
	@Override
	public Drawable getIcon(boolean checked) {
		int resid = checked? R.drawable.chip_lockkey_on : R.drawable.chip_lockkey_off;
		return context.getResources().getDrawable(resid);
	}
	
	@Override
	public void applyState(int id) {
		final boolean newvalue = checkMode(3);
		ConfigStorage.saveBoolean(context, "switch", "locked", newvalue);
        setIcon(newvalue);
        
        
        
        // The intent carries no extras, so receivers learn the new state only from storage. The
        // save above must therefore happen before this send.
        final Intent send = new Intent("atm.lockkey");
		FloatController.getInstance(context).getBroadcastManager().sendBroadcast(send);
	}
	@Override
	public boolean isChecked() {
		return ConfigStorage.getBoolean(context, "switch", "locked");
	}

}
