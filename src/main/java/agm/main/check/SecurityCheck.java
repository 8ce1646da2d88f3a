/*
 * Drives the security check card, which has no live scan. optimize always shows the green state
 * with a score of 0 and draws the counter as 100. restoreMemory adds the current score back to
 * MainActivity's maxValue and redraws the digits while checking is set. bindView and resetView
 * restore the card from preferences. Each method ends by sending message 101 to the activity's
 * handler, with a delay of 0, 200 or 500 ms.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.game.master.R;

public class SecurityCheck extends ScoreView {
    private ImageView securityImg;
    private ImageView securityImgBg;
    private TextView listText;
    private ImageView listIcon;

    public SecurityCheck(View v) {
        super(v);
        bindViews(v);
    }

    private void bindViews(View v) {
        securityImg = (ImageView) findView(R.id.security_img, v);
        securityImgBg = (ImageView) findView(R.id.security_img_bg, v);
        listIcon = (ImageView) findView(R.id.list_security_img, v);
        listText = (TextView) findView(R.id.list_security_text, v);
        securityImg.setOnClickListener(new SecurityNotOpenListener(this));
    }

    @Override
    public void optimize() {
        showWithFade(securityImg, R.drawable.security_green, securityImgBg, R.drawable.check_green);
        // Adds nothing, so maxValue is left as it was; the score is cleared right after.
        MainActivity.getInstance().maxValue += 0;
        score = 0;
        listText.setText("0");
        listIcon.setBackgroundResource(R.drawable.prompt_yes);
        // The digits are fixed at 1, 0, 0 whatever maxValue holds.
        MainActivity.getInstance().oneHundredImg.setImageDrawable(getGreenScoreDrawable(1, MainActivity.getInstance()));
        MainActivity.getInstance().tenImg.setImageDrawable(getGreenScoreDrawable(0, MainActivity.getInstance()));
        MainActivity.getInstance().oneImg.setImageDrawable(getGreenScoreDrawable(0, MainActivity.getInstance()));
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(101, 200L);
    }

    @Override
    public void restoreMemory() {
        showWithFade(securityImg, R.drawable.security_green, securityImgBg, R.drawable.check_green);
        // Adds back the score loaded by bindView; after optimize that score is 0, so maxValue does
        // not change.
        MainActivity.getInstance().maxValue += score;
        listText.setText("0");
        listIcon.setBackgroundResource(R.drawable.prompt_yes);
        // The digits of maxValue, e.g. 92 gives 0, 9 and 2, and 100 gives 1, 0 and 0.
        int tens = MainActivity.getInstance().maxValue / 10 % 10;
        int unit = MainActivity.getInstance().maxValue % 10;
        // Digits are drawn only while the activity's checking flag is set; the text and icon
        // change either way.
        if (MainActivity.getInstance().checking) {
            MainActivity.getInstance().oneHundredImg.setImageDrawable(getGreenScoreDrawable(MainActivity.getInstance().maxValue / 100, MainActivity.getInstance()));
            MainActivity.getInstance().tenImg.setImageDrawable(getGreenScoreDrawable(tens, MainActivity.getInstance()));
            MainActivity.getInstance().oneImg.setImageDrawable(getGreenScoreDrawable(unit, MainActivity.getInstance()));
        }
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(101, 500L);
    }

    @Override
    public void bindView() {
        // Reads the score saved under CheckSecurity. Unlike the cache and process cards, this card
        // does not deduct it from maxValue here.
        score = MainActivity.getInstance().prefs.getInt("CheckSecurity", 0);
        String textList = MainActivity.getInstance().prefs.getString("list_CheckSecurity", "");
        listText.setText(textList);
        if (score == 0) {
            listIcon.setBackgroundResource(R.drawable.prompt_yes);
            showWithFade(securityImg, R.drawable.security_green, securityImgBg, R.drawable.check_green);
        } else {
            showWithFade(securityImg, R.drawable.security_yellow, securityImgBg, R.drawable.check_yellow);
        }
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(101, 0L);
    }

    @Override
    public void resetView() {
        // Shows the saved text but always draws the clean green state; score and maxValue are not
        // touched.
        String textList = MainActivity.getInstance().prefs.getString("list_CheckSecurity", "");
        listText.setText(textList);
        listIcon.setBackgroundResource(R.drawable.prompt_yes);
        showWithFade(securityImg, R.drawable.security_green, securityImgBg, R.drawable.check_green);
        MainActivity.getInstance().handler.sendEmptyMessageDelayed(101, 0L);
    }
}
