/*
 * Drives the cache check card: it sums the cache sizes the platform reports for packages, turns
 * the total into a score deducted from MainActivity's shared maxValue, and can ask the platform to
 * free storage. Sizes are requested by reflection through getPackageSizeInfo with a
 * CacheStatsObserver. They reach CacheHandler as message 221, which adds to the static cacheSize.
 * Message 101 makes scheduleUpdate post CacheSizeRunnable on the main thread to display the total.
 * optimize resets the totals and starts PackageScanTask on a new thread; restoreMemory starts
 * ScanFinishTask.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.game.master.R;

import pridavio.util.log.Logger;
import pridavio.util.thread.BusinessHandlers;

public class CacheCheck extends ScoreView {
    /**
     * When true, requestPackageSize returns at once and no further sizes are requested.
     */
    static boolean skipSizeQuery = false;
    /**
     * Set by CacheSizeRunnable after its first display, so message 103 goes out once per scan;
     * optimize clears it.
     */
    static boolean sizeLoaded = false;
    /**
     * Running total in bytes. It is static, so every CacheCheck shares it; optimize resets it to 0
     * and addCacheSize grows it.
     */
    static long cacheSize;
    ImageView cacheImg;
    ImageView cacheImgBg;
    TextView listText;
    ImageView listIcon;
    private static boolean measuring = false;
    /**
     * Delivers 101 and 221 back to this instance.
     */
    private Handler handler = new CacheHandler(this);

    /**
     * Asks the handler to show the cache size found so far.
     */
    void postDisplayUpdate() {
        handler.sendEmptyMessage(101);
    }

    public CacheCheck(View v) {
        super(v);
        bindViews(v);
    }

    /**
     * Reads the PackageStats parcel stored under the key "PackageStats" and adds its cacheSize. If
     * the key is missing, currSize is null and the addition throws NullPointerException.
     */
    void addCacheSize(Message msg) {
        PackageStats currSize = msg.getData().getParcelable("PackageStats");
        cacheSize = cacheSize + currSize.cacheSize;
    }

    private void bindViews(View v) {
        cacheImg = (ImageView) findView(R.id.cache_img, v);
        cacheImgBg = (ImageView) findView(R.id.cache_img_bg, v);
        listIcon = (ImageView) findView(R.id.list_cache_img, v);
        listText = (TextView) findView(R.id.list_cache_text, v);

        cacheImg.setOnClickListener(new CacheNotOpenListener(this));
    }

    /**
     * Looks up the platform's getPackageSizeInfo by name at run time. Any failure (method absent,
     * access refused, invocation error) is only logged, and no size arrives for that package.
     */
    static void requestPackageSize(PackageManager pm, String packageName, int index, int lastIndex) {
        if (!skipSizeQuery) {
            try {
                Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);

                // index and lastIndex go only to the observer; the platform call takes just the
                // package and the observer.
                getPackageSizeInfo.invoke(pm, packageName, new CacheStatsObserver(index, lastIndex));
            } catch (Exception e) {
                Logger.log(e.toString());
            }
        }
    }

    /**
     * Posted to the main handler because CacheSizeRunnable changes views.
     */
    final void scheduleUpdate() {
        BusinessHandlers.getMainHandler().post(new CacheSizeRunnable(this));
    }

    /**
     * Size in bytes of the data partition, block size times block count, e.g. 4096 × 1,000,000 =
     * 4,096,000,000.
     */
    private long getTotalStorage() {
        String dir = Environment.getDataDirectory().getPath();
        StatFs statFs = new StatFs(dir);

        long bSize = statFs.getBlockSize();
        long bCount = statFs.getBlockCount();

        return bSize * bCount;

    }

    @Override
    public void optimize() {
        // Both are cleared before the scan thread starts, so sizes from an earlier scan are not
        // added to the new total.
        sizeLoaded = false;
        cacheSize = 0L;
        Thread t = new Thread(new PackageScanTask(this));
        t.start();
    }

    @Override
    public void restoreMemory() {
        Thread t = new Thread(new ScanFinishTask(this));
        t.start();
    }

    @Override
    public void bindView() {
        // Restores the saved score and list text. A score of 0 draws the clean green state;
        // anything else draws yellow.
        score = MainActivity.getInstance().prefs.getInt("CheckCache", 0);
        String textList = MainActivity.getInstance().prefs.getString("list_CheckCache", "");
        listText.setText(textList);
        if (score == 0) {
            listIcon.setBackgroundResource(R.drawable.prompt_yes);
            showWithFade(cacheImg, R.drawable.cache_blue, cacheImgBg, R.drawable.check_green);
        } else {
            showWithFade(cacheImg, R.drawable.cache_yellow, cacheImgBg, R.drawable.check_yellow);
        }

        // The saved score is deducted from the shared maxValue, as CacheSizeRunnable does after a
        // live scan.
        MainActivity.getInstance().maxValue = MainActivity.getInstance().maxValue - score;
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(103, 0L);
    }

    @Override
    public void resetView() {
        // Shows the saved text but always draws the clean state, and leaves score and maxValue
        // unchanged.
        String textList = MainActivity.getInstance().prefs.getString("list_CheckCache", "");
        listText.setText(textList);
        listIcon.setBackgroundResource(R.drawable.prompt_yes);
        showWithFade(cacheImg, R.drawable.cache_blue, cacheImgBg, R.drawable.check_green);
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(103, 0L);
    }

    public void freeStorage() {
        PackageManager pm = MainActivity.getInstance().getPackageManager();
        try {
            // Asks for total storage minus one byte to be freed, through freeStorageAndNotify
            // found by reflection. The platform reports back through CacheClearObserver. Each
            // reflection failure is printed and otherwise ignored.
            Long freeStorageSize = getTotalStorage() - 1;
            Method freeStorageAndNotify = pm.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
            freeStorageAndNotify.invoke(pm, freeStorageSize, new CacheClearObserver(this));
        } catch (SecurityException ex) {
            ex.printStackTrace();

        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();

        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();

        } catch (IllegalAccessException ex) {
            ex.printStackTrace();

        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
        }
    }
}
