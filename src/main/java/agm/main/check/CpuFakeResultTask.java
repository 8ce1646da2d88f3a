/*
 * Runs on the main thread after CpuFakeCheckTask posts it and shows the CPU row in its good state
 * with a percentage text. It adds the holder's score to the activity's maxValue, then flips the
 * digit images through CpuFakeAnimListener or redraws them at once, and sends message 104 to the
 * activity handler.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

import pridavio.util.system.SystemMonitor;

class CpuFakeResultTask implements Runnable {

    final CpuFakeCheckTask task;

    CpuFakeResultTask(CpuFakeCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.holder.showWithFade(task.holder.cpuImage, R.drawable.cpu_blue, task.holder.cpuImageBg,
                R.drawable.check_green);
        SystemMonitor cpuMonitor = new SystemMonitor();
        // Current usage times a whole number from 0 to 13, divided by 20; usage 42.5 with a factor
        // of 6 gives 42.5 * 6 / 20 = 12.75.
        String text = String.valueOf(cpuMonitor.getCpuUsage() * Math.round(Math.random() * 13) / 20);
        // Texts longer than six characters are cut to five, so 12.34567 shows as 12.34%, while a
        // six-character text such as 12.345 is kept whole.
        if (text.length() > 6) {
            task.holder.listText.setText(text.substring(0, 5) + "%");
        } else {
            task.holder.listText.setText(text + "%");
        }
        task.holder.listIcon.setBackgroundResource(R.drawable.prompt_yes);
        // This reverses the subtraction in CpuItemHolder.bindView; a stored score of 8 takes a
        // total of 92 back to 100.
        MainActivity.getInstance().maxValue += task.holder.score;
        // A positive score starts anim_anim1 on the three digit images and leaves the redraw to
        // the listener chain; with no score the digits are drawn now.
        if (task.holder.score > 0) {
            Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(),
                    R.anim.anim_anim1);

            MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
            MainActivity.getInstance().tenImg.startAnimation(circleAnim);
            MainActivity.getInstance().oneImg.startAnimation(circleAnim);

            circleAnim.setAnimationListener(new CpuFakeAnimListener(this));
        } else {
            int ten, one;
            // The tens and ones digits of the total. For example, 87 gives 8 and 7. 100 is handled separately.
            ten = MainActivity.getInstance().maxValue / 10 % 10;
            one = MainActivity.getInstance().maxValue % 10;

            if (MainActivity.getInstance().maxValue == 100) {
                MainActivity.getInstance().oneHundredImg.setImageDrawable(task.holder
                        .getGreenScoreDrawable(1, MainActivity.getInstance()));
                MainActivity.getInstance().tenImg.setImageDrawable(task.holder
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
                MainActivity.getInstance().oneImg.setImageDrawable(task.holder
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
            } else {
                MainActivity.getInstance().oneHundredImg.setImageDrawable(task.holder
                        .getGreenScoreDrawable(0, MainActivity.getInstance()));
                MainActivity.getInstance().tenImg.setImageDrawable(task.holder
                        .getGreenScoreDrawable(ten, MainActivity.getInstance()));
                MainActivity.getInstance().oneImg.setImageDrawable(task.holder
                        .getGreenScoreDrawable(one, MainActivity.getInstance()));
            }
        }
        // CpuResultTask sends the same code after 200 ms and CpuItemHolder after 0 ms.
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(104, 300);
    }
}
