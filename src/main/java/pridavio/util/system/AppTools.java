/*
 * Lists apps for display. getRunningApps turns running non-system processes into AppItem entries
 * with a label, icon and package name. getRecentApps returns ResolveInfo entries for recent tasks,
 * leaving out launchers and the package installer. getApplicationInfoOrNull turns a missing
 * package into null so callers can skip it.
 */
package pridavio.util.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pridavio.util.DebugLog;
import pridavio.util.StringUtils;
import pridavio.util.model.AppItem;

public class AppTools {
    public static ApplicationInfo getApplicationInfoOrNull(PackageManager manager, String packageName, int flags) {
        ApplicationInfo info = null;
        try {
            // NameNotFoundException is swallowed, so null is the only sign that the package is
            // absent.
            info = manager.getApplicationInfo(packageName, flags);
        }
        catch (PackageManager.NameNotFoundException e) {

        }
        return info;
    }

    public static List getRunningApps(Context context) {
        List runAppList = new ArrayList(20);
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();

        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // Processes are matched by processName. A process whose name is not an installed package
        // name, such as a named secondary process, looks up as null and is skipped.
        for (ActivityManager.RunningAppProcessInfo appProcess : list) {
            String packname = appProcess.processName;
            DebugLog.logIfEnabled("AppTools", "!!!!!!!!! RunningAppProcessInfo, packname="
                    + packname);
            if (!isSystemProcess(context, packname)) {
                ApplicationInfo info = getApplicationInfoOrNull(packageManager, packname, 0);
                if (info != null) {
                    // Apps carrying FLAG_SYSTEM are dropped.
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        DebugLog.logIfEnabled("AppTools", "@@@@@@@@@@ RunningAppProcessInfo, label="
                                + info.loadLabel(packageManager) + ",pack=" + info.packageName);
                        AppItem running = new AppItem();
                        running.label = info.loadLabel(packageManager);
                        running.icon = info.loadIcon(packageManager);
                        running.packageName = packname;
                        runAppList.add(running);
                    }
                }

            }
        }
        return runAppList;
    }

    /**
     * Exact-name matches for settings, phone, the system process and this app itself, so none of
     * these appear in the running list.
     */
    private static boolean isSystemProcess(Context context,String packname) {
        return packname.equals("com.android.settings")
                || packname.equals("system")
                || packname.equals(context.getPackageName())
                || packname.equals("com.android.phone");
    }

    public static List getRecentApps(Context context, int totalNum) {
        // Zero or a negative value means the default cap of 40.
        if(totalNum <= 0) {
            totalNum = 40;
        }
        List recentApps = new ArrayList(totalNum);
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();

        List<ActivityManager.RecentTaskInfo> recentTasks =
                am.getRecentTasks(64/*MAX_RECENT_TASKS */, 0);
        int taskCount = recentTasks.size();
        for (int i = 0; i < taskCount; i++) {
            ActivityManager.RecentTaskInfo recentInfo = recentTasks.get(i);
            boolean isHomeApp = false;

            final Intent baseIntent = recentInfo.baseIntent;
            final String act = baseIntent.getAction();
            // A base intent with ACTION_MAIN and CATEGORY_HOME marks a launcher task, which is
            // skipped.
            if (!StringUtils.isBlank(act) && act.equals(Intent.ACTION_MAIN)) {
                final Set<String> cats = baseIntent.getCategories();
                if (cats != null) {
                    final Iterator<String> categoryIterator = cats.iterator();
                    while (categoryIterator.hasNext()) {
                        String category = categoryIterator.next();
                        if (category.equals(Intent.CATEGORY_HOME)) {
                            isHomeApp = true;
                            break;
                        }
                    }
                }
            }
            if (isHomeApp) {
                continue;
            }
            // Tasks whose base intent resolves to no activity are dropped.
            ResolveInfo resolveInfo = packageManager.resolveActivity(baseIntent, 0);
            if (resolveInfo != null) {
                String label = resolveInfo.loadLabel(packageManager).toString();
                if (!resolveInfo.activityInfo.packageName
                        .equals("com.android.packageinstaller")) {
                    recentApps.add(resolveInfo);
                }
            }

            // Stops once totalNum entries have been added. For example, totalNum 0 becomes 40, so
            // at most 40 of the 64 tasks are kept.
            if (recentApps.size() >= totalNum) {
                break;
            }
        }
        return recentApps;
    }
}
