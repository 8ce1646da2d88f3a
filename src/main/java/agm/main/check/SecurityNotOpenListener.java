/*
 * Click handler for the security icon that only shows the notopen string as a short toast; the
 * stored SecurityCheck is not used.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.View;
import android.widget.Toast;

import org.game.master.R;

class SecurityNotOpenListener implements View.OnClickListener {
    final SecurityCheck owner;
    SecurityNotOpenListener(SecurityCheck owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(MainActivity.getInstance(), R.string.notopen, Toast.LENGTH_SHORT).show();
    }
}
