/*
 * Starts GameInstrumention as this package's instrumentation, passing the action string in its
 * arguments bundle and no profiling file. The activity does not finish itself here.
 */
package gamemaster.main.activity;

import agm.main.GameInstrumention;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;

public class GateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ComponentName componentName = new ComponentName(this, GameInstrumention.class);
		Bundle bundle = new Bundle();
		bundle.putString("action", "atm.start.main.activity");
		startInstrumentation(componentName, null, bundle);
	}

}
