package org.weltedex.gamehack.ti;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import org.game.master.R;

/**
 * LinearLayout whose width, under an AT_MOST spec, is clamped to fractions of the display width.
 * There is one min/max pair for each orientation.
 */
public class WeightedLinearLayout extends LinearLayout {
	private float portraitMinWeight;
	private float landscapeMinWeight;
	private float portraitMaxWeight;
	private float landscapeMaxWeight;
	
	public WeightedLinearLayout(Context context) {
		super(context);
	}
	
	public WeightedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeightedLinearLayout);
		// Indices 0 to 3 follow the order of the Styleable entries. A weight of 0 turns that bound
		// off.
		portraitMinWeight = a.getFloat(0, 0);  // default values
		landscapeMinWeight = a.getFloat(1, 0);
		portraitMaxWeight = a.getFloat(2, 0);
		landscapeMaxWeight = a.getFloat(3, 0);
		a.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		int displayWidth = dm.widthPixels;
		// The pair is chosen by comparing the display's width with its height, not from the
		// measure spec.
		boolean isLandscape = (displayWidth > dm.heightPixels);
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int w = getMeasuredWidth();
		boolean measure = false;
		int widthSize = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		
		float minWeight = isLandscape ? landscapeMinWeight : portraitMinWeight;
		float maxWeight = isLandscape ? landscapeMaxWeight : portraitMaxWeight;

		// EXACTLY and UNSPECIFIED specs keep the first result. For example, on a 1080 px display
		// with a min weight of 0.5 and a measured width of 400, the view is re-measured at exactly
		// 540.
		if (widthMode == MeasureSpec.AT_MOST) {			
			int minWidth = (int) (displayWidth * minWeight);
			int maxWidth = (int) (displayWidth * maxWeight);
			
			// The minimum is checked first. If both bounds apply, the minimum wins.
			if (minWeight > 0.0f && w < minWidth) {
				widthSize = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY);
				measure = true;
			}
			else if (maxWeight > 0.0f && w > maxWidth) {
				widthSize = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
				measure = true;
			}
		}
		// The second pass happens only when the width was clamped.
		if (measure) {
			super.onMeasure(widthSize, heightMeasureSpec);
		}
	}
}
