package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

/**
 * Adds each package's cache size to the shared total and refreshes the display near the end of the
 * scan.
 */
class CacheStatsObserver extends IPackageStatsObserver.Stub {

    private final int index;
    private final int total;

    CacheStatsObserver(int index, int total) {
        this.index = index;
        this.total = total;
    }

    @Override
    public void onGetStatsCompleted(final PackageStats pStats, final boolean succeeded) {
        // Adds to a static total, so it must be reset before a new scan.
        CacheCheck.cacheSize += pStats.cacheSize;
        // Either of the last two indices triggers a refresh, so the update can run twice.
        if (index == total || index == total - 1) {
            ((CacheCheck) MainActivity.getInstance().cacheCheck).postDisplayUpdate();
        }
    }

}
