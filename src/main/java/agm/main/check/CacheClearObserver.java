package agm.main.check;

import android.content.pm.IPackageDataObserver;

/**
 * Callback for cache removal. The package name and success flag are both ignored.
 */
class CacheClearObserver extends IPackageDataObserver.Stub {

    final CacheCheck scanner;

    CacheClearObserver(CacheCheck scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onRemoveCompleted(final String packageName, final boolean succeeded) {
        // nothing to do once the cache has been removed
    }
}
