package org.weltedex.gamehack.ti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class ImageColorButton extends ImageButton implements View.OnClickListener {

    OnClickListener clickListener;

    Paint paint;

    int shadowColor;

    long pressTime;

    public ImageColorButton(Context context, AttributeSet set) {
        super(context, set);
        initPaint();
        setOnClickListener(this);
    }

    private void drawPressEffect(int elapsed, Canvas canvas) {
        int alpha_f = 255 * elapsed / 350;
        int alpha = 255 - alpha_f;
        int color = alpha << 24 | shadowColor;
        paint.setColor(color);
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        pressTime = -1;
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
        super.onDraw(canvas);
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
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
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
}
