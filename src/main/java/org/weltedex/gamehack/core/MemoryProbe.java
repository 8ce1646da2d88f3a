package org.weltedex.gamehack.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MemoryProbe {

    private long memTotal;

    private long memFree;

    private long cached;

    byte[] buffer = new byte[1024];

    // Reads the first number on the current line; /proc/meminfo values are in kB.
    private long parseKiloBytes(byte[] b, int index) {
        while (index < b.length && b[index] != '\n') {
            if (b[index] >= '0' && b[index] <= '9') {
                int numstart = index++;
                while (index < b.length && b[index] >= '0' && b[index] <= '9')
                    index++;
                return Integer.parseInt(new String(b, 0, numstart, index - numstart)) * 1024L;
            }
            index++;
        }
        return 0;
    }

    private boolean matchesAt(byte[] b, int index, String string) {
        int l = string.length();
        if (index + l >= b.length)
            return false;
        for (int i = 0; i < l; i++) {
            if (b[index + i] != string.charAt(i))
                return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void readMemInfo() {
        if (Build.VERSION.SDK_INT > 8)
            StrictMode.allowThreadDiskReads();
        try {
            memTotal = 0;
            memFree = 0;
            cached = 0;
            FileInputStream in = new FileInputStream("/proc/meminfo");
            int len = in.read(buffer);
            in.close();
            int count = 0;
            int i = 0;
            int l = buffer.length;
            while (i < len && count < 3) {
                if (matchesAt(buffer, i, "MemTotal")) {
                    i += 8;
                    memTotal = parseKiloBytes(buffer, i);
                    count++;
                } else if (matchesAt(buffer, i, "MemFree")) {
                    i += 7;
                    memFree = parseKiloBytes(buffer, i);
                    count++;
                } else if (matchesAt(buffer, i, "Cached")) {
                    i += 6;
                    cached = parseKiloBytes(buffer, i);
                    count++;
                }
                while (i < l && buffer[i] != '\n')
                    i++;
                i++;
            }
        } catch (FileNotFoundException e1) {} catch (IOException e) {}
    }

    public long getMemTotal() {
        return memTotal;
    }

    public static boolean isLowMemoryDevice() {
        MemoryProbe p = new MemoryProbe();
        p.readMemInfo();
        return p.getMemTotal() < 512L * 1024L * 1024L + 128L * 1024L * 1024L;
    }
}
