/*
 * Handles clicks on the CPU image, which CpuItemHolder wires up, by showing a short toast of the
 * notopen string on the main activity; nothing else changes.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import org.game.master.R;

class CpuHelpClickListener implements OnClickListener {

    final CpuItemHolder holder;

    CpuHelpClickListener(CpuItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(MainActivity.getInstance(), R.string.notopen,
                Toast.LENGTH_SHORT).show();
    }
}
