/*
 * BackgroundWork that returns AppInfoDao's backup records for one package. It opens the DAO with
 * the Context passed to onBackupDeleted, not with the page's Activity. LoadRestoreCallback
 * receives the list.
 */
package agm.main.plugin.backup;

import android.content.Context;

import java.util.List;

import agm.main.service.AppInfoDao;
import pridavio.util.task.BackgroundWork;

class LoadRestoreTask implements BackgroundWork
{
    final FileBackupPage page;
    
    LoadRestoreTask(final FileBackupPage el, Context context, String packageName)
    {
        page = el;
        this.context = context;
        this.packageName = packageName;
    }
    
    private final Context context;
    private final String packageName;
    
    public List load()
    {
        AppInfoDao dao = AppInfoDao.getInstance(context);
        return dao.listByPackage(packageName);
    }
    
    @Override
    public Object call()
    {
        return load();
    }
}
