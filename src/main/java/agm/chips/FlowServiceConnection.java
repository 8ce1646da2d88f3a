/*
 * Connects GameHackChip to the flow service. On connect it stores the service on the chip and
 * registers itself as the service's listener.
 */
package agm.chips;

import agm.main.FloatController;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.weltedex.gamehack.service.FlowBinder;
import org.weltedex.gamehack.service.FlowListener;

public class FlowServiceConnection implements ServiceConnection, FlowListener {

	final GameHackChip chip;
	
	public FlowServiceConnection(GameHackChip target) {
		chip = target;
	}


	@Override
	public void onExit() {
		// Whether the service exits or disconnects, the floating window goes back to its icon.
		FloatController.getInstance(chip.context).switchToView(FloatController.VIEW_ICON);
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		final FlowBinder binder = (FlowBinder) service;
	    // Once this is set, isEnabled can report the service's started state, and the chip's
	    // setters push values to HackClient.
	    chip.flowService = binder.getService();
	    chip.flowService.setListener(this);
	}
	

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Clearing this makes isEnabled false, and it lets the next applyState call bind again.
		chip.flowService = null;
		
        FloatController.getInstance(chip.context).switchToView(FloatController.VIEW_ICON);
	}

}
