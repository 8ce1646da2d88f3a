/*
 * Runs on the main thread after ScanFinishTask has called freeStorage and shows the cache row in
 * its cleared state: blue image on green, a size of zero and a yes icon. It adds the scanner's
 * score to the activity's maxValue, flips the digit images through ScanResultAnimListener and
 * ResultImageListener when the score is positive or redraws them at once, and sends message 103 to
 * the activity handler 500 ms later.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

import pridavio.util.format.FileSizeFormatter;

class ScanResultTask implements Runnable {

    final ScanFinishTask finishTask;

    ScanResultTask(ScanFinishTask finishTask) {
        this.finishTask = finishTask;
    }

    @Override
    public void run() {
        finishTask.scanner.showWithFade(finishTask.scanner.cacheImg, R.drawable.cache_blue,
                finishTask.scanner.cacheImgBg, R.drawable.check_green);
        // The size text is formatted from 0 bytes, not read from the scan.
        finishTask.scanner.listText.setText(FileSizeFormatter.formatSize(0L));
        finishTask.scanner.listIcon.setBackgroundResource(R.drawable.prompt_yes);
        // A score of 5 raises a total of 95 to 100.
        MainActivity.getInstance().maxValue += finishTask.scanner.score;
        if (finishTask.scanner.score > 0) {
            Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(),
                    R.anim.anim_anim1);

            MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
            MainActivity.getInstance().tenImg.startAnimation(circleAnim);
            MainActivity.getInstance().oneImg.startAnimation(circleAnim);

            circleAnim.setAnimationListener(new ScanResultAnimListener(this));
        } else {
            int ten, one;
            ten = MainActivity.getInstance().maxValue / 10 % 10;
            one = MainActivity.getInstance().maxValue % 10;

            // Exactly 100 is drawn as 1, 0, 0; other totals get a 0 hundreds digit, so 95 becomes
            // 0, 9, 5.
            if (MainActivity.getInstance().maxValue == 100) {
                MainActivity.getInstance().oneHundredImg.setImageDrawable(finishTask.scanner
                        .getGreenScoreDrawable(1, MainActivity.getInstance()));
                MainActivity.getInstance().tenImg.setImageDrawable(finishTask.scanner
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
                MainActivity.getInstance().oneImg.setImageDrawable(finishTask.scanner
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
            } else {
                MainActivity.getInstance().oneHundredImg.setImageDrawable(finishTask.scanner
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
                MainActivity.getInstance().tenImg.setImageDrawable(finishTask.scanner
                        .getGreenScoreDrawable(ten, MainActivity.getInstance()));
                MainActivity.getInstance().oneImg.setImageDrawable(finishTask.scanner
                        .getGreenScoreDrawable(one, MainActivity.getInstance()));
            }
        }
        // Code 103 differs from the 104 the CPU tasks send.
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(103, 500);
    }
}
