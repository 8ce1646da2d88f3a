/*
 * Builds all of its content in the constructor, so it can be shown as soon as it is created.
 */
package pridavio.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.game.master.R;

/**
 * Untitled dialog with a spinner and a "loading" text, shown while a background task runs.
 */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context);
		// Must come before setContentView, since the window features cannot change once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// Padding is 30 pixels on every side, and a further 30 to the left of the text keeps it
		// apart from the spinner.
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(R.string.loading);
		text.setPadding(30, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
	}
}
