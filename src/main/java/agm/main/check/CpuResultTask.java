/*
 * Runs on the main thread with the usage CpuCheckTask measured and turns it into the CPU row's
 * look, text and score. Above 30 percent the row turns yellow with a no icon and the holder's
 * score becomes a deduction taken from the activity's maxValue. The digit images then flip through
 * CpuResultAnimListener and CpuResultImageListener or are redrawn at once, and message 104 reaches
 * the activity handler 200 ms later.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.game.master.R;

class CpuResultTask implements Runnable {

    final CpuCheckTask task;

    private final double usage;

    CpuResultTask(CpuCheckTask task, double usage) {
        this.task = task;
        this.usage = usage;
    }

    @Override
    public void run() {
        // Exactly 30 counts as fine, since every test here is a strict greater-than.
        if (usage > 30) {
            task.holder.showWithFade(task.holder.cpuImage, R.drawable.cpu_yellow,
                    task.holder.cpuImageBg, R.drawable.check_yellow);
        } else {
            task.holder.showWithFade(task.holder.cpuImage, R.drawable.cpu_blue, task.holder.cpuImageBg,
                    R.drawable.check_green);
        }
        String usageText = String.valueOf(usage);
        // At most five characters are kept, so 45.678912 shows as 45.67%.
        if (usageText.length() > 5) {
            usageText = usageText.substring(0, 5);
        }
        task.holder.listText.setText(usageText + "%");
        if (usage > 30) {
            task.holder.listIcon.setBackgroundResource(R.drawable.prompt_no);
        } else {
            task.holder.listIcon.setBackgroundResource(R.drawable.prompt_yes);
        }
        // above 30% usage the deduction is proportional, up to 20 points
        if (usage > 30) {
            // The int cast truncates: usage 45 gives 45 * 20 / 100 = 9 points, and 47.5 gives 9.5,
            // cut to 9.
            task.holder.score = (int) (usage * 20 / 100);
            if (task.holder.score < 0) {
                task.holder.score = 20;
            }
        } else {
            task.holder.score = 0;
        }
        // Nine points take a total of 100 to 91 before the digits are drawn.
        MainActivity.getInstance().maxValue -= task.holder.score;
        if (task.holder.score > 0) {
            Animation circleAnim = AnimationUtils.loadAnimation(MainActivity.getInstance(),
                    R.anim.anim_anim1);
            MainActivity.getInstance().oneHundredImg.startAnimation(circleAnim);
            MainActivity.getInstance().tenImg.startAnimation(circleAnim);
            MainActivity.getInstance().oneImg.startAnimation(circleAnim);
            circleAnim.setAnimationListener(new CpuResultAnimListener(this));
        } else {
            // With no deduction, the digits are redrawn at once from the total. For example, 87
            // gives 0, 8 and 7, and 100 gives 1, 0 and 0.
            int ten, one;
            ten = MainActivity.getInstance().maxValue / 10 % 10;
            one = MainActivity.getInstance().maxValue % 10;
            MainActivity.getInstance().oneHundredImg.setImageDrawable(task.holder
                    .getGreenScoreDrawable(MainActivity.getInstance().maxValue / 100, MainActivity.getInstance()));
            MainActivity.getInstance().tenImg.setImageDrawable(task.holder
                    .getGreenScoreDrawable(ten, MainActivity.getInstance()));
            MainActivity.getInstance().oneImg.setImageDrawable(task.holder
                    .getGreenScoreDrawable(one, MainActivity.getInstance()));
        }
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(104, 200);
    }
}
