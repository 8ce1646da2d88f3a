/*
 * Each instance receives one package's size result, adds its cache bytes to the static
 * CacheCheck.cacheSize total, and asks the activity's cache check for a display update at the last
 * two positions.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

class CacheStatsObserver extends IPackageStatsObserver.Stub {

    private final int index;
    private final int lastIndex;

    CacheStatsObserver(int index, int lastIndex) {
        this.index = index;
        this.lastIndex = lastIndex;
    }

    @Override
    public void onGetStatsCompleted(final PackageStats pStats, final boolean succeeded) {
        CacheCheck.cacheSize += pStats.cacheSize;
        // For 50 packages lastIndex is 49, so the results at positions 48 and 49 each request an
        // update.
        if (index == lastIndex || index == lastIndex - 1) {
            ((CacheCheck) MainActivity.getInstance().cacheCheck).postDisplayUpdate();
        }
    }

}
