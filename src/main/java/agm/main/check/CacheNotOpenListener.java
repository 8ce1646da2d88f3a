/*
 * Click handler for the cache icon that only shows the notopen string as a short toast; the stored
 * CacheCheck is not used.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.View;
import android.widget.Toast;

import org.game.master.R;

class CacheNotOpenListener implements View.OnClickListener {
    final CacheCheck owner;
    CacheNotOpenListener(CacheCheck owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(MainActivity.getInstance(), R.string.notopen, Toast.LENGTH_SHORT).show();
    }

}
