package org.weltedex.gamehack.ti;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.game.master.R;

public class ColorButton extends Button implements View.OnClickListener {

    private Drawable drawable;

    float textX, textY;

    int drawableWidth, drawableHeight;

    OnClickListener clickListener;

    Paint paint;

    int shadowColor;

    long pressTime;

    public static final int[] SRC_ATTRS = new int[] {
            android.R.attr.src
    };

    public ColorButton(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public ColorButton(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initPaint();
        TypedArray arr = context.obtainStyledAttributes(set, SRC_ATTRS, defStyle, 0);
        setImageDrawable(arr.getDrawable(0));
        setOnClickListener(this);
        arr.recycle();
    }

    private void drawPressEffect(int elapsed, Canvas canvas) {
        int alpha_f = 255 * elapsed / 350;
        int alpha = 255 - alpha_f;
        int color = alpha << 24 | shadowColor;
        paint.setColor(color);
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
    }

    private void applyDrawable(Drawable drawable) {
        if (this.drawable != null) {
            this.drawable.setCallback(null);
            unscheduleDrawable(this.drawable);
        }
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            if (drawable.isStateful())
                drawable.setState(getDrawableState());
            drawableWidth = drawable.getIntrinsicWidth();
            drawableHeight = drawable.getIntrinsicHeight();
            layoutDrawable();
        } else {
            drawableHeight = drawableWidth = -1;
        }
    }

    private void initPaint() {
        Resources res = getResources();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        getPaint().setColor(res.getColor(R.color.keypanel_button_text));
        pressTime = -1;
    }

    private void layoutDrawable() {
        if (drawable == null)
            return;
        int dw = this.drawableWidth;
        int dh = this.drawableHeight;
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        int left = dw >= vw ? 0 : (vw - dw) / 2;
        int top = dh >= vh ? 0 : (vh - dh) / 2;
        int right = dw >= vw ? vw : left + dw;
        int bot = dh >= vh ? vh : top + dh;
        drawable.setBounds(left, top, right, bot);
    }

    private void centerText() {
        TextPaint paint = getPaint();
        textX = (getWidth() - paint.measureText(getText().toString())) / 2;
        textY = (getHeight() - paint.ascent() - paint.descent()) / 2;
    }

    public void startPressAnimation() {
        pressTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null)
            clickListener.onClick(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (pressTime != -1) {
            int elapsed = (int) (System.currentTimeMillis() - pressTime);
            if (elapsed >= 350) {
                pressTime = -1;
            } else {
                drawPressEffect(elapsed, canvas);
                postInvalidateDelayed(10);
            }
        } else if (isPressed()) {
            drawPressEffect(0, canvas);
        }
        if (drawable == null) {
            CharSequence text = getText();
            canvas.drawText(text, 0, text.length(), textX, textY, getPaint());
        } else {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerText();
        layoutDrawable();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        centerText();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                startPressAnimation();
                break;
        }
        return result;
    }

    public void setImageDrawable(Drawable drawable) {
        if (this.drawable != drawable) {
            int preDrawableWidth = this.drawableWidth;
            int preDrawableHeight = this.drawableHeight;
            applyDrawable(drawable);
            if (preDrawableWidth != this.drawableWidth || preDrawableHeight != this.drawableHeight)
                requestLayout();
            invalidate();
        }
    }
}
