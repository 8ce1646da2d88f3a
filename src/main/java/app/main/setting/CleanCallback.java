/*
 * Completion callback for scheduled cleans: whatever result string arrives, it asks the cleaner to
 * post the next delayed clean, so scheduled cleans repeat.
 */
package app.main.setting;

import pridavio.util.callback.ResultCallback;

class CleanCallback implements ResultCallback {

	final CleanScheduler scheduler;
	CleanCallback(CleanScheduler cleanScheduler){
		super();
		scheduler = cleanScheduler;
	}
	
	public void onResult(Object obj){
        rescheduleClean((String) obj);
    }
	
	public void rescheduleClean(String s)
    {
        scheduler.cleaner.scheduleClean();
    }
}
