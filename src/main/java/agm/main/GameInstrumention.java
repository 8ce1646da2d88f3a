package agm.main;

import gamemaster.main.activity.MainActivity;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by GateActivity with the "action" argument "atm.start.main.activity": opens MainActivity
 * in the app it runs in.
 */
public class GameInstrumention extends Instrumentation {

	@Override
	public void onCreate(Bundle arguments) {
		super.onCreate(arguments);
		if (arguments != null && "atm.start.main.activity".equals(arguments.getString("action"))) {
			Intent intent = new Intent(getTargetContext(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getTargetContext().startActivity(intent);
		}
	}
}
