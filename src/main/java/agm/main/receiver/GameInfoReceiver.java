package agm.main.receiver;

import agm.main.service.GameInfoDao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Removes the stored game info of a package when that package is uninstalled (not when it is
 * replaced by an update).
 */
public class GameInfoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // strip the "package:" scheme prefix
        final String pkgName = intent.getDataString().substring(8); 
        if (action != null && pkgName != null) {
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                if (!pkgName.equals("org.game.master")) {                 
                    final GameInfoDao infoDao = GameInfoDao.getInstance(context);
                    infoDao.deleteByPackage(pkgName);                
                }
            }
        }
    }
}
