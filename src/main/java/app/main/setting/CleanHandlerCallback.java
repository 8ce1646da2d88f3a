/*
 * Drives MemoryCleaner's dialogs on the handler's thread: message 2 shows progress text, message 4
 * swaps the progress dialog for the result dialog and queues message 34 three seconds later to
 * close it.
 */
package app.main.setting;

import android.os.Message;

class CleanHandlerCallback implements android.os.Handler.Callback{

	final MemoryCleaner cleaner;
	CleanHandlerCallback(MemoryCleaner memoryCleaner){
		super();
		cleaner = memoryCleaner;
	}
	
	public boolean handleMessage(Message message){
		switch (message.what){
		case 2: //show msg on show progress
			cleaner.progressDialog.setMessage((String) message.obj);
			cleaner.progressDialog.show();
			break;
		case 4: //show result dialog
			cleaner.resultDialog.setMessage(cleaner.buildResult());
			cleaner.resultDialog.show();
			cleaner.progressDialog.dismiss();
			//dismiss msg after 3 second
			cleaner.handler.sendEmptyMessageDelayed(34, 3000L);
			break;
		case 34:
			cleaner.resultDialog.dismiss();
			break;
		}
		// Returning true marks every message as handled.
		return true;
	}
	
}
