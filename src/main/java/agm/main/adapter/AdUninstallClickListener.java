/*
 * Opens the system uninstall screen for one AppItem's package, starting it through the context of
 * the AdScanAdapter that bound the row.
 */
package agm.main.adapter;

import agm.main.plugin.backup.AppItem;

import android.view.View;

class AdUninstallClickListener implements View.OnClickListener {
    private final AppItem item;
    final AdScanAdapter adapter;

    AdUninstallClickListener(AdScanAdapter adapter, AppItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(AdScanAdapter.createUninstallIntent(item.packageName));
    }
}
