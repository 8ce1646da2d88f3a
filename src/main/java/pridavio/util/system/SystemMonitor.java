/*
 * Reports available memory and CPU usage. getAvailMem is static and fills a shared MemoryInfo.
 * getCpuUsage keeps the previous /proc/stat counters on the instance, so each call measures the
 * interval since the last call on that same instance.
 */
package pridavio.util.system;

import android.app.ActivityManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import pridavio.util.DebugLog;

public class SystemMonitor {
    /* android版本号 */
    public static final int SDK_INT = Integer.valueOf(android.os.Build.VERSION.SDK);
    /* android机型 */
    public static final String MODEL = android.os.Build.MODEL; // 型号

    private long lastTotal = 0;
    private long lastIdle = 0;
    private double lastUsage = 0;
    
    private static ActivityManager.MemoryInfo memoryInfo;
    /**
     * 可用内存，单位KB
     * @param am
     * @return
     */
    public static long getAvailMem(ActivityManager am) {
        if(memoryInfo == null) {
            memoryInfo = new ActivityManager.MemoryInfo();
        }
        am.getMemoryInfo(memoryInfo);
        DebugLog.logIfEnabled("PhoneInfo", "availMem="
                        + memoryInfo.availMem);
        // Bytes shifted right by 10 give KB; for example, 1073741824 becomes 1048576.
        return memoryInfo.availMem >> 10;
    }
    
    /**
    * 返回手机cpu的使用率 百分比
    * 
    * @return
    */
    public double getCpuUsage() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // The aggregate line starts with "cpu" and two spaces, so toks[1] is empty, toks[2] to
            // toks[4] are user, nice and system, and toks[5] is idle.
            String[] toks = load.split(" ");
            long currTotal = Long.parseLong(toks[2]) + Long.parseLong(toks[3]) + Long.parseLong(toks[4]);
            long currIdle = Long.parseLong(toks[5]);
            // For example, a busy delta of 300 and an idle delta of 700 give 30.0. The first call
            // compares against zeros and so gives the average since boot. If neither counter has
            // moved, 0/0 yields NaN.
            lastUsage = (currTotal - lastTotal) * 100.0f / ((currTotal - lastTotal) + (currIdle - lastIdle));
            lastTotal = currTotal;
            lastIdle = currIdle;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lastUsage;
    }
}
