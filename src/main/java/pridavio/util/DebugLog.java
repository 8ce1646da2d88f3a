package pridavio.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DebugLog {
	
	private static List enabledTags = new ArrayList(35);

	public static void logIfEnabled(String tag, String msg) {
		// When the list is empty nothing is logged. Otherwise only tags in the list are passed to
		// Log.d.
		if (enabledTags.size() != 0) {
			if (enabledTags.contains(tag)) {
				Log.d(tag, msg);
			}
		}		
	}
}
