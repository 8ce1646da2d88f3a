package pridavio.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationHelper {

	private static AnimationHelper instance = null;

	private AnimationHelper() {

	}

	/**
	 * Created on the first call, then the same instance is returned.
	 */
	public static AnimationHelper getInstance() {

		if (instance == null)
			instance = new AnimationHelper();

		return instance;
	}

	/**
	 * Builds the animation, sets its duration in milliseconds and starts it on the view. It is
	 * returned so the caller can attach listeners or cancel it.
	 */
	public Animation startScaleAnimation(float fromX, float toX, float fromY,
			float toY, int pivotXType, float pivotXValue, int pivotYType,
			float pivotYValue, long duration, View view) {

		ScaleAnimation mAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
				pivotXType, pivotXValue, pivotYType, pivotYValue);
		mAnimation.setDuration(duration);

		view.startAnimation(mAnimation);

		return mAnimation;
	}

	/**
	 * Same as the scale version, but for alpha.
	 */
	public Animation startAlphaAnimation(float fromAlpha, float toAlpha,
			long duration, View view) {

		AlphaAnimation mAnimation = new AlphaAnimation(fromAlpha,
				toAlpha);
		mAnimation.setDuration(duration);

		view.startAnimation(mAnimation);

		return mAnimation;
	}
}
