/*
 * BackgroundWork that returns the stored backup records for one package from AppInfoDao, opened
 * with the page's Activity as context. showBackups runs it together with LoadBackupsCallback.
 */
package agm.main.plugin.backup;

import java.util.List;

import agm.main.service.AppInfoDao;
import pridavio.util.task.BackgroundWork;

class LoadBackupsTask implements BackgroundWork
{
    final FileBackupPage page;
    private final String packageName;
    
    LoadBackupsTask(final FileBackupPage el, String packageName)
    {
        page = el;
        this.packageName = packageName;
    }
    
    public List load()
    {
        AppInfoDao dao = AppInfoDao.getInstance(page.activity);
        return dao.listByPackage(packageName);
    }
    
    @Override
    public Object call()
    {
        return load();
    }
}
