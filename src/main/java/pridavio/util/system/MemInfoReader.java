/*
 * Parses MemTotal, MemFree and Cached from /proc/meminfo into byte counts. read fills the three
 * fields from a single read of up to 1024 bytes. It matches each name at the start of a line and
 * hands the rest of that line to parseKb. isLowMemory builds a reader and compares the total
 * against 640 MB.
 */
package pridavio.util.system;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MemInfoReader {
    /**
     * Reused by every read on this instance; only the first 1024 bytes of the file are examined.
     */
    byte[] buffer = new byte[1024];

    private long memTotal; // bytes
    private long memFree; // bytes
    private long cached; // bytes

    /**
     * Skips ahead to the first digit before the line end, parses that run of digits as kilobytes
     * and returns bytes. For example, " 1887436 kB" gives 1887436 * 1024 = 1932734464; no digits
     * gives 0.
     */
    private long parseKb(byte[] slice, int startingAt) {
        long sizeKb = 0;

        int index = startingAt;
        while (index < slice.length && slice[index] != '\n') {
            if (slice[index] >= '0' && slice[index] <= '9') {
                int end = index + 1;
                while (end < slice.length && slice[end] >= '0' && slice[end] <= '9') {
                    end++;
                }
                // The hibyte-0 String constructor maps each ASCII digit byte straight to a char.
                sizeKb = Integer.parseInt(new String(slice, 0, index, end - index));
                break;
            }
            index++;
        }

        return sizeKb * 1024;
    }

    /**
     * <p>判断给定的字节数组从startingAt开始的N个字节是否为prefix指定的字符串</p>
     * @param slice
     * @param startingAt
     * @param prefix 注意其中N就是该prefix的长度
     * @return
     */
    private boolean startsWith(byte[] slice, int startingAt, String prefix) {
        boolean matched = false;

        int size = prefix.length();
        // The strict bound needs at least one byte after the prefix, so a name ending exactly at
        // the buffer end does not match.
        if (startingAt + size < slice.length) {
            matched = true;
            for (int i=0; i < size; i++) {
                if (slice[startingAt + i] != prefix.charAt(i)) {
                    matched = false;
                    break;
                }
            }
        }

        return matched;
    }

    @TargetApi(9)
    public void read() {
        if(Build.VERSION.SDK_INT > 8) {
            // Lets this thread read the proc file under a StrictMode policy that forbids disk
            // reads.
            StrictMode.allowThreadDiskReads();//允许读文件
        }

        final String Memtotal = "MemTotal";
        final String MemFree = "MemFree";
        final String Cached = "Cached";

        try {
            memTotal = 0;
            memFree = 0;
            // Reset first, so a failed read leaves all three at 0.
            cached = 0;

            FileInputStream istream = new FileInputStream("/proc/meminfo");

            int len = istream.read(buffer);
            istream.close();

            final int BUFLEN = buffer.length;
            final int offset = 0;
            final int lookfor = 3;

            int count = 0;
            int i = offset;
            // Stops after three matches; len is -1 for an empty file, which skips the loop.
            while (i < len && count < lookfor) {
                if (startsWith(buffer, i, Memtotal)) {
                    i += Memtotal.length();
                    memTotal = parseKb(buffer, i);
                    count++;
                } else if (startsWith(buffer, i, MemFree)) {
                    i += MemFree.length();
                    memFree = parseKb(buffer, i);
                    count++;
                } else if (startsWith(buffer, i, Cached)) {
                    i += Cached.length();
                    cached = parseKb(buffer, i);
                    count++;
                }

                while (i < BUFLEN && buffer[i] != '\n') {
                    i++;
                }
                // Steps past the newline to the start of the next line.
                i++;
            }            
        }
        catch (FileNotFoundException e) {;}
        catch (IOException e) {;}
    }

    public long getMemTotal() {
        return memTotal;
    }

    
    /**
     * <p>根据系统总内存是否低于640M进行判断</p>
     * @return 总内存低于640M：true， 否：false
     */
    public static boolean isLowMemory() {
        MemInfoReader memInfo = new MemInfoReader();
        memInfo.read();
        // True when MemTotal is below 512 MB + 128 MB = 671088640 bytes, so true means memory is
        // low; a failed read gives true.
        return memInfo.getMemTotal() < 512 * 1024 * 1024 + 128 * 1024 * 1024;
    }
}
