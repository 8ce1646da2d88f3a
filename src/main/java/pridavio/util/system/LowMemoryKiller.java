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
    /**
     * Writes minfrees into the kernel parameter file through a shell echo and returns whatever
     * ShellManager.execute returns.
     */
    public static int setMinFree(String minfrees) {
        int result = 0;
        String folderCmd = "echo '" + minfrees + "' > " + "/sys/module/lowmemorykiller/parameters/minfree";
        result = ShellManager.execute(folderCmd);
        return result;
    }

    public static String readMinFree() {
        String minfreeVale = "";
        FileInputStream is = null;
        String fileName = "/sys/module/lowmemorykiller/parameters/minfree";
        File file = new File(fileName);
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return minfreeVale;
        }
        InputStreamReader isri = new InputStreamReader(is);
        BufferedReader reader = new BufferedReader(isri, 8 * 1024);
        String tempString = "";
        try {

            // Lines are joined with no separator between them.
            while ((tempString = reader.readLine()) != null) {

                minfreeVale += tempString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            is.close();
            isri.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return minfreeVale;
    }

    public static long readMemTotal() {
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 4096);
            // The first line looks like "MemTotal:  2048000 kB"; splitting on whitespace puts the
            // number, in kB, at index 1.
            String line = br.readLine();
            String[] arrayOfString = line.split("\\s+");
            // 第一项MemTotal:，第二项 总内存大小
            long totalMem = Long.parseLong(arrayOfString[1]);
            br.close();
            fr.close();
            return totalMem;
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 0 means the file could not be read.
        return 0;
    }
}
