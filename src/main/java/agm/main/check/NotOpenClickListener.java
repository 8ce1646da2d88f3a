/*
 * Answers each click on the attached view with a short toast of the notopen string, shown in
 * MainActivity's context.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.View;
import android.widget.Toast;

import org.game.master.R;

class NotOpenClickListener implements View.OnClickListener{
	final MemoryScoreView owner;
	
	NotOpenClickListener(MemoryScoreView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(MainActivity.getInstance(), R.string.notopen, Toast.LENGTH_SHORT).show();
	}
	
}
