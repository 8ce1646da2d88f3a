/*
 * Snapshot of one installed app for the app list. create copies the icon, label, package name and
 * public APK path out of an ApplicationInfo, and keeps the SDK-map values that
 * AppListPage.loadAppItems matched for that app.
 */
package agm.main.plugin.backup;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.List;

public class AppItem
{
    public Drawable icon;
    public String label, packageName, sourceDir;
    public List sources;
    
    public static AppItem create(final PackageManager pm,
            ApplicationInfo appInfo, List sources)
    {
        AppItem item = new AppItem();
        item.icon = appInfo.loadIcon(pm);
        item.label = appInfo.loadLabel(pm).toString();
        item.packageName = appInfo.packageName;
        item.sourceDir = appInfo.publicSourceDir;
        item.sources = sources;
        return item;
    }
}
