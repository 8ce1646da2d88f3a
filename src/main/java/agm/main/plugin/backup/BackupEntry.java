/*
 * Describes one app data folder found by the data scan. create measures the folder and formats its
 * size text. It takes the package name from the folder name and, if that package is installed,
 * also its version, label and icon. Each call adds to the static DataScanPage.dataCount and to
 * totalSize (in KB); DeleteConfirmListener subtracts from both again.
 */
package agm.main.plugin.backup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;

import java.io.File;

import org.game.master.R;

public class BackupEntry
{
    public Drawable icon;
    public String packageName = "a.s.b";
    public String version = "1.0.0";
    public String path;
    public long size;//大小long 类型
    public boolean selected; //是否选中
    public String sizeText = "50M"; //大小字符串类型
    public CharSequence label = "jack"; //标签
    
    public static BackupEntry create(final Context ctx, File f)
    {
        BackupEntry backupEntry = new BackupEntry();
        PackageManager pm = ctx.getPackageManager();
        backupEntry.path = f.getAbsolutePath();
        long fsize = DataScanPage.getFolderSize(f);
        backupEntry.size = fsize;
        // Folders under 1 MB (1,048,576 bytes) get KB text. For example, 500,000 bytes shifts to 0
        // and gets KB text, while 3,000,000 bytes shifts to 2 and goes to formatSize.
        if ((fsize >> 20) == 0)
        {
            backupEntry.sizeText = DataScanPage.formatSizeKb(fsize);
        }
        else
        {
            backupEntry.sizeText = DataScanPage.formatSize(fsize);
        }
        backupEntry.packageName = f.getName().trim();
        try
        {
            PackageInfo pi = pm.getPackageInfo(backupEntry.packageName, 0);
            backupEntry.version = ctx.getString(R.string.version) + ":"
                    + pi.versionName;
            backupEntry.label = pi.applicationInfo.loadLabel(pm);
            backupEntry.icon = pi.applicationInfo.loadIcon(pm);
        }
        catch (NameNotFoundException e)
        {
            // If the folder name is not an installed package, version, label and icon keep their
            // initial values.
            e.printStackTrace();
        }
        DataScanPage.dataCount++;
        DataScanPage.totalSize += (fsize >> 10);
        return backupEntry;
    }
}
