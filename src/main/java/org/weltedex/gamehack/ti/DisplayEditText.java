package org.weltedex.gamehack.ti;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import org.game.master.R;

public class DisplayEditText extends EditText {

    private static final int TINT_COLOR = Color.parseColor("#09afae");

    public DisplayEditText(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    private void applyBackground() {
        Resources res = getResources();
        Drawable bg = res.getDrawable(R.drawable.calculator_display_background);
        LightingColorFilter filter = new LightingColorFilter(TINT_COLOR, 0);
        bg.setAlpha(120);
        bg.setColorFilter(filter);
        setBackgroundDrawable(bg);
    }

    private void init() {
        applyBackground();
        setInputType(InputType.TYPE_NULL);
        setFocusable(true);
    }

}
