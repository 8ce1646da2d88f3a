/*
 * Shows, on creation, one non-cancelable dialog whose message is an HTML string resource, and
 * passes its OK button and cancel events to listeners that receive this activity; no layout is
 * set.
 */
package gamemaster.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;

import org.game.master.R;

public class MIUINoWindowTipActivity extends Activity {
	 @Override
     public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	        new AlertDialog.Builder(this).setMessage(Html.fromHtml(getString(R.string.miui_dialog)))
	    	.setPositiveButton(R.string.action_ok, new MiuiSettingsListener(this)).setCancelable(false)
	    	.setTitle(getString(R.string.app_name))
	    	.setOnCancelListener(new MiuiCancelListener(this)).show();
	 }
}
