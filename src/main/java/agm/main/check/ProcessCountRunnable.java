/*
 * Applies a process count from ProcessScanRunnable on the main thread: it shows the count, sets
 * the score to the count capped at 20, deducts the score from maxValue, animates the counter and
 * sends message 102 after 100 ms.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import org.game.master.R;

class ProcessCountRunnable implements Runnable {
    final ProcessScanRunnable owner;
    private final int count;

    ProcessCountRunnable(ProcessScanRunnable owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        owner.owner.showWithFade(owner.owner.processImg, R.drawable.process_yellow, owner.owner.processImgBg, R.drawable.check_yellow);
        owner.owner.listText.setText(String.valueOf(count));
        owner.owner.listIcon.setBackgroundResource(R.drawable.prompt_no);
        owner.owner.score = count;
        // E.g. a count of 27 shows 27 in the list but scores 20.
        if (owner.owner.score > 20) {
            owner.owner.score = 20;
        }

        MainActivity.getInstance().maxValue = MainActivity.getInstance().maxValue - owner.owner.score;
        owner.owner.animateCounter();
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(102, 100L);
    }
}
