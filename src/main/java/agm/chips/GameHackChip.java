/*
 * Starts the flow service, binds to it, and keeps the hacker settings (auto pause, search limit
 * index and fuzzy buffer index) in config storage under "sb_hacker". Each setter saves its value
 * first. It pushes the value to the service or to HackClient only while flowService is set.
 * FlowServiceConnection sets and clears flowService.
 */
package agm.chips;

import agm.chips.state.BasicChipState;
import agm.main.MainService;

import android.content.Context;
import android.content.Intent;

import org.weltedex.gamehack.HackClient;
import org.weltedex.gamehack.service.FlowServ;

import pridavio.util.DebugLog;
import pridavio.util.config.ConfigStorage;
import pridavio.util.system.MemInfoReader;

public class GameHackChip extends BasicChipState implements ChipSelector {
	Context context;
	FlowServ flowService;
	// The last entry (0) is used when no limit has been stored.
	public static final int []searchLimits = new int[]{
		50 * 0x2710, 80 * 0x2710, 120 * 0x2710, 180 * 0x2710, 220 * 0x2710, 0
	};
	
	private FlowServiceConnection connection = new FlowServiceConnection(this);
	
	public GameHackChip() {
		context = MainService.getInstance();
	}
	
	
	private boolean executed;

	@Override
	public void applyState(int id) {
		DebugLog.logIfEnabled("ExcuteChip", "ChipGHack,onExcute");
		
		final Intent intent = new Intent(context, FlowServ.class);
	    context.startService(intent);
	    
	   
	    if (flowService == null) {
	    	// The bind uses flags 0, with no auto-create, so it relies on the startService call
	    	// above. It binds only while no service is connected.
	    	context.bindService(intent, connection, 0);
	    }

	    this.executed = true;
	}
	
	
	public void setAutoPause(boolean autoPause) {
		ConfigStorage.saveBoolean(context, "sb_hacker", "auto_pause", autoPause);
		if (flowService != null) {
			flowService.setPaused(autoPause);
		}
	}


	@Override
	public boolean isEnabled() {
		return flowService != null && flowService.getStarted();
	}


	public void setSearchLimitIndex(int limit) {
		ConfigStorage.saveInt(context, "sb_hacker", "search_limit", limit);
		if (flowService != null) {
			// limit must be 0 to 5, or the array access throws.
			HackClient.getInstance().setSearchLimit(searchLimits[limit]);
		}
	}
	
	public boolean isAutoPause() {
		return ConfigStorage.getBooleanDefaultTrue(context, "sb_hacker", "auto_pause");
	}
	
	public int getSearchLimitIndex() {
		int limit = ConfigStorage.getInt(context, "sb_hacker", "search_limit");
		// A negative stored value maps to the last entry.
		if (limit < 0) {
			limit = searchLimits.length - 1;
		}
		return limit;
	}
	
	public void setMemCacheIndex(int memCacheIndex) {
		ConfigStorage.saveInt(context, "sb_hacker", "fuzzy_buffer", memCacheIndex);

		if (flowService != null) {
			// Index 0 means automatic: it sends 1, or 0 when memory is low. Any other index sends
			// index minus 1, so index 3 sends 2.
			int range = memCacheIndex - 1;
			if (range == -1) {
				range = !MemInfoReader.isLowMemory() ? 1 : 0;
			}

			HackClient.getInstance().setFuzzyCache(range);
		}
	}

	
	public int getMemCacheIndex() {
		int memCacheIndex = ConfigStorage.getInt(context, "sb_hacker", "fuzzy_buffer");
		if (memCacheIndex < 0) {
			memCacheIndex = 0;
		}
		
		return memCacheIndex;
	}

	public boolean isReady() {
		if (flowService == null) {
			// While unbound, readiness is whatever FlowServ.launchGameHack reports.
			return FlowServ.launchGameHack(context);
		}
		return true;
	}

}
