package org.weltedex.gamehack;

import android.graphics.Point;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state for DragFlowView. The Point is passed as the super state and also kept as the
 * position.
 */
class DragFlowView$MySavedState extends View.BaseSavedState {

	Point position;
	public DragFlowView$MySavedState(Parcelable superState) {
		super(superState);
		position = (Point) superState;
	}

}
