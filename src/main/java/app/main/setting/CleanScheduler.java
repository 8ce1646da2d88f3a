/*
 * Posted by scheduleClean; starts a silent mode-2 clean whose callback schedules the next one.
 */
package app.main.setting;

class CleanScheduler implements Runnable{

	final MemoryCleaner cleaner;
	CleanScheduler(MemoryCleaner memoryCleaner){
		super();
		cleaner = memoryCleaner;
	}
	
	public void run(){
		cleaner.startClean(2, new CleanCallback(this));
    }
}
