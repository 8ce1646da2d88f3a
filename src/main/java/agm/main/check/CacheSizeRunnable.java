/*
 * Shows the static cache total on the main thread and turns it into the cache score. The score is
 * deducted from MainActivity's maxValue, and then the counter digits either animate in two stages
 * through ScanAnimListener or are redrawn at once. On its first run after optimize, it also sends
 * message 103 to the activity.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

import pridavio.util.SizeFormatter;

class CacheSizeRunnable implements Runnable {
    final CacheCheck owner;

    CacheSizeRunnable(CacheCheck owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Long currentCache = CacheCheck.cacheSize;
        if (currentCache == null) {
            currentCache = 0L;
        }
        String formatted = SizeFormatter.formatSize(currentCache);
        owner.listText.setText(formatted);
        // A zero total shows the green state with the yes icon; any cache at all shows yellow with
        // the no icon.
        if (currentCache == 0L) {
            owner.showWithFade(owner.cacheImg, R.drawable.cache_blue, owner.cacheImgBg, R.drawable.check_green);
            owner.listIcon.setBackgroundResource(R.drawable.prompt_yes);
        } else {
            owner.showWithFade(owner.cacheImg, R.drawable.cache_yellow, owner.cacheImgBg, R.drawable.check_yellow);
            owner.listIcon.setBackgroundResource(R.drawable.prompt_no);
        }

        // One point per MB of cache, at least 1 and at most 20
        if (currentCache < 1024 * 1024L) {
            owner.score = 1;
        } else {
            // Integer division in whole MB: 5,500,000 bytes gives 5, and 30 MB gives 30, which the
            // cap below lowers to 20.
            owner.score = (int) (currentCache / (1024 * 1024L));
        }
        if (owner.score > 20) {
            owner.score = 20;
        }

        // Deducted on every run, so each posting of this runnable lowers maxValue again by the
        // current score.
        MainActivity.getInstance().maxValue = MainActivity.getInstance().maxValue - owner.score;
        if (owner.score > 0) {
            Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(), R.anim.anim_anim1);
            MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
            MainActivity.getInstance().tenImg.startAnimation(circleAnim);
            MainActivity.getInstance().oneImg.startAnimation(circleAnim);
            circleAnim.setAnimationListener(new ScanAnimListener(this));
        } else {
            // Hundreds, tens and unit digits of maxValue, e.g. 83 gives 0, 8 and 3.
            int tens = MainActivity.getInstance().maxValue / 10 % 10;
            int unit = MainActivity.getInstance().maxValue % 10;
            MainActivity.getInstance().oneHundredImg.setImageDrawable(owner.getGreenScoreDrawable(MainActivity.getInstance().maxValue / 100, MainActivity.getInstance()));
            MainActivity.getInstance().tenImg.setImageDrawable(owner.getGreenScoreDrawable(tens, MainActivity.getInstance()));
            MainActivity.getInstance().oneImg.setImageDrawable(owner.getGreenScoreDrawable(unit, MainActivity.getInstance()));
        }

        // sizeLoaded keeps message 103 to one send per scan even when this runnable is posted
        // several times as sizes arrive.
        if (!CacheCheck.sizeLoaded) {

            MainActivity.getInstance().handler.sendEmptyMessageDelayed(103, 200L);
            CacheCheck.sizeLoaded = true;
        }
    }
}
