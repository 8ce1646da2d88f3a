/*
 * Reads and writes the kernel low-memory-killer minfree parameter and reads total RAM from
 * /proc/meminfo. Writing goes through ShellManager with an echo command; reading uses plain file
 * access.
 */
package pridavio.util.system;

import agm.chips.manager.ShellManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LowMemoryKiller {
    public static int setMinFree(String minfrees) {
        // minfrees is placed inside single quotes unchanged, and the value returned is whatever
        // ShellManager.execute gives.
        String echoCmd = "echo '" + minfrees + "' > " + "/sys/module/lowmemorykiller/parameters/minfree";
        return ShellManager.execute(echoCmd);
    }

    public static String readMinFree() {
        String minfree = "";
        FileInputStream is = null;
        String fileName = "/sys/module/lowmemorykiller/parameters/minfree";
        File file = new File(fileName);
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            // A missing file gives the empty string.
            return minfree;
        }
        InputStreamReader streamReader = new InputStreamReader(is);
        BufferedReader reader = new BufferedReader(streamReader, 8 * 1024);
        String line = "";
        try {

            while ((line = reader.readLine()) != null) {

                // Lines are joined without separators.
                minfree += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            is.close();
            streamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return minfree;
    }

    public static long readMemTotal() {
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 4096);
            String line = br.readLine();
            // The first line looks like "MemTotal: 2048000 kB", so fields[1] is the size in
            // kilobytes, here 2048000.
            String[] fields = line.split("\\s+");
            // 第一项MemTotal:，第二项 总内存大小
            long totalMem = Long.parseLong(fields[1]);
            br.close();
            fr.close();
            return totalMem;
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 0 signals that the file could not be read.
        return 0;
    }
}
