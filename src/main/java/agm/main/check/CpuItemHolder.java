/*
 * Holds the CPU row of the check list and keeps the shared total in MainActivity.maxValue in step
 * with the row's score field. optimize measures usage on a new thread through CpuCheckTask, and
 * restoreMemory runs CpuFakeCheckTask on a new thread instead. bindView reloads the saved score
 * and text and subtracts the score from the total; resetView redraws the good state without
 * touching the total.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.game.master.R;

public class CpuItemHolder extends ScoreView {

    public CpuItemHolder(View convertView) {
        super(convertView);
        bindViews(convertView);
    }

    ImageView cpuImage;
    ImageView cpuImageBg;
    ImageView listIcon;
    TextView listText;

    private void bindViews(View view) {
        cpuImage = (ImageView) findView(R.id.cpu_img, view);
        cpuImageBg = (ImageView) findView(R.id.cpu_img_bg, view);
        listIcon = (ImageView) findView(R.id.list_cpu_img, view);
        listText = (TextView) findView(R.id.list_cpu_text, view);

        cpuImage.setOnClickListener(new CpuHelpClickListener(this));
    }

    @Override
    public void optimize() {
        new Thread(new CpuCheckTask(this)).start();
    }

    @Override
    public void restoreMemory() {
        new Thread(new CpuFakeCheckTask(this)).start();
    }

    @Override
    public void bindView() {
        // With nothing saved the score is 0 and the text is empty.
        score = MainActivity.getInstance().prefs.getInt("CheckCpu", 0);
        String text=MainActivity.getInstance().prefs.getString("list_CheckCpu", "");
        listText.setText(text);
        // A nonzero score shows the yellow image and background but leaves the list icon as it
        // was.
        if (score == 0) {
            listIcon.setBackgroundResource(R.drawable.prompt_yes);
            showWithFade(cpuImage, R.drawable.cpu_blue, cpuImageBg, R.drawable.check_green);
        } else {
            showWithFade(cpuImage, R.drawable.cpu_yellow, cpuImageBg, R.drawable.check_yellow);
        }
        // CpuFakeResultTask later adds the same score back.
        MainActivity.getInstance().maxValue -= score;
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(104, 0);
    }

    @Override
    public void resetView() {
        String text=MainActivity.getInstance().prefs.getString("list_CheckCpu", "");
        listText.setText(text);
        listIcon.setBackgroundResource(R.drawable.prompt_yes);
        showWithFade(cpuImage, R.drawable.cpu_blue, cpuImageBg, R.drawable.check_green);
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(104, 0);

    }
}
