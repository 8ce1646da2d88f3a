/*
 * Holds the main check screen's views and drives its two closing phases. optimize sets the
 * activity state to 2, shows the launcher hint and starts a long pulsing fade on the activity's
 * progress button. restoreMemory stores every check's score and list text in the activity's
 * preferences with a timestamp, stops that pulse, hides the progress frame and score layout, then
 * shrinks the centre button and half-fades the main layout, handing their ends to
 * HideOnEndListener and SlideInAnimationListener. startFix plays only that fade.
 */
package agm.main.check;

import gamemaster.main.activity.MainActivity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.game.master.R;

import pridavio.util.AnimationHelper;

public class CheckMainHolder extends ScoreView {

    public CheckMainHolder(View convertView) {
        super(convertView);
        bindViews(convertView);
    }

    LinearLayout progressButton;// 中心的按钮
    public View progressBlue;// 蓝色的渐变图层
    private LinearLayout progressFrame;// 进度条一圈一圈的
    LinearLayout cacheLayout;
    LinearLayout mainLayout;

    LinearLayout cacheLeft;
    LinearLayout cacheRight;
    private LinearLayout scoreLayout;

    public Bitmap leftHalf = null;
    public Bitmap rightHalf = null;

    /**
     * Each view is looked up under the given root through the inherited findView, and the casts
     * require every id except progress_layout_blue to be a LinearLayout in the layout.
     */
    private void bindViews(View view) {
        progressButton = (LinearLayout) findView(R.id.progress_btn, view);
        mainLayout=(LinearLayout) findView(R.id.mainlayout, view);
        cacheLayout = (LinearLayout) findView(R.id.cache_layout, view);
        cacheLeft = (LinearLayout) findView(R.id.cache_left, view);
        cacheRight = (LinearLayout) findView(R.id.cache_right, view);
        progressBlue = findView(R.id.progress_layout_blue, view);
        progressFrame = (LinearLayout) findView(R.id.progress_btn_frame, view);
        scoreLayout = (LinearLayout) findView(R.id.score_layout, view);
    }

    /**
     * Puts a SlideInAnimationListener bound to this holder on the given animation, replacing any
     * listener it had.
     */
    private void chainAnimation(Animation animation) {
        animation.setAnimationListener(new SlideInAnimationListener(this));
    }

    /**
     * Each call opens its own editor and commits it, so the write finishes on the calling thread
     * before the next key is stored.
     */
    private void saveInt(String key, int score) {
        MainActivity.getInstance().prefs.edit().putInt(key, score).commit();
    }

    /**
     * The view is found in the activity's whole layout, not under this holder's root, so the id
     * must be present in the activity's current content.
     */
    private void saveViewText(String key, int id) {
        TextView t=(TextView)(MainActivity.getInstance().findViewById(id));
        MainActivity.getInstance().prefs.edit().putString(key, t.getText().toString()).commit();
    }

    @Override
    public void optimize() {
        MainActivity.getInstance().currentState = 2;
        MainActivity.getInstance().progressBar.clearAnimation();
        MainActivity.getInstance().progressHipText.setText(R.string.check_laucher);
        MainActivity.getInstance().hasLaunched = true;
        MainActivity.getInstance().progressBtn.setBackgroundResource(R.drawable.progress_light);
        AnimationSet pulse = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(800);
        // With REVERSE the 500 repeats alternate direction, so 501 passes of 800 ms keep the
        // button pulsing for about 400 seconds unless restoreMemory clears it.
        alphaAnimation.setRepeatCount(500);
        alphaAnimation.setRepeatMode(Animation.REVERSE);// 播放到底时，再反向播放
        pulse.addAnimation(alphaAnimation);
        pulse.startNow();
        MainActivity.getInstance().progressBtn.startAnimation(pulse);
    }

    @Override
    public void restoreMemory() {
        // The value 4 is stored under currentstae, and each check's score under its own key;
        // CpuItemHolder.bindView later reads CheckCpu and list_CheckCpu back.
        saveInt("currentstae", 4);
        saveInt("CheckSecurity", MainActivity.getInstance().securityCheck.score);
        saveInt("CheckProcess", MainActivity.getInstance().processCheck.score);
        saveInt("CheckMemory", MainActivity.getInstance().memoryCheck.score);
        saveInt("CheckCpu", MainActivity.getInstance().cpuCheck.score);
        saveInt("CheckCache", MainActivity.getInstance().cacheCheck.score);
        saveViewText("list_CheckSecurity", R.id.list_security_text);
        saveViewText("list_CheckProcess", R.id.list_process_text);
        saveViewText("list_CheckCache", R.id.list_cache_text);
        saveViewText("list_CheckCpu", R.id.list_cpu_text);
        saveViewText("list_CheckMemory", R.id.list_memory_text);
        
        // The finishing time is stored in milliseconds since the epoch.
        MainActivity.getInstance().prefs.edit().putLong("lasttime", System.currentTimeMillis()).commit();
        
        // The pulse from optimize is cleared before the frame and score layout are hidden.
        MainActivity.getInstance().progressBtn.clearAnimation();
        progressFrame.setVisibility(View.GONE);
        scoreLayout.setVisibility(View.GONE);
        MainActivity.getInstance().progressHipText.setText(R.string.check_success);
        AnimationHelper animationHelper = AnimationHelper.getInstance();
        // shrink the progress button, then fade the main layout
        Animation animation = animationHelper.startScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, 600,
                progressButton);
        // The scale gets HideOnEndListener while the fade below gets SlideInAnimationListener, so
        // the two listeners belong to animations of different lengths, 600 ms and 800 ms.
        animation.setAnimationListener(new HideOnEndListener(this));

        chainAnimation(animationHelper.startAlphaAnimation(1.0f, 0.5f, 800, mainLayout));
    }

    /**
     * Already optimized: plays the closing animations that open the game screen.
     */
    public void startFix() {
        // The same 800 ms half-fade and slide-in listener as at the end of restoreMemory, with
        // nothing saved and the button left alone.
        chainAnimation(AnimationHelper.getInstance().startAlphaAnimation(1.0f, 0.5f, 800, mainLayout));
    }

    @Override
    public void bindView() {
    }

    @Override
    public void resetView() {
    }

}
