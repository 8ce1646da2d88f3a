/*
 * FileFilter that keeps only folders named after a package returned by
 * DataScanPage.getLaunchableApps. A folder listing done with it skips data of apps that are not in
 * that list.
 */
package agm.main.plugin.backup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class InstalledAppFilter implements FileFilter
{
    List installedApps; // ApplicationInfo
    PackageManager packageManager;
    
    public InstalledAppFilter(final DataScanPage el, Context context)
    {
        page = el;
        packageManager = context.getPackageManager();
        // The app list is taken once, here; apps installed later are not seen by this filter.
        installedApps = DataScanPage.getLaunchableApps(context);
    }
    
    final DataScanPage page;
    
    public final boolean isInstalled(String packageName)
    {
        // Linear search by package name, so filtering n folders against m apps costs up to n × m
        // comparisons.
        for (int i = 0, len = installedApps.size(); i < len; i++)
        {
            ApplicationInfo ai = (ApplicationInfo) installedApps.get(i);
            if (ai.packageName.equals(packageName))
            {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean accept(final File pathname)
    {
        boolean b = false;
        if (pathname.isDirectory())
        {
            b = isInstalled(pathname.getName());
        }
        return b;
    }
}
