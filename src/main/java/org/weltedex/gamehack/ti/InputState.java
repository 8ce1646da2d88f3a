package org.weltedex.gamehack.ti;

import android.widget.EditText;

/**
 * Carries a panel's input across re-inflation: saveState fills it and restoreState reads it back.
 */
class InputState {
	
	int kind;
	CharSequence text;
	PanelKeyListener listener;
	EditText editText;
	final DigitPanelView panel;
	
	InputState(DigitPanelView panel) {
		this.panel = panel;
	}
}
