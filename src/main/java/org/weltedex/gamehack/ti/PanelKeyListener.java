package org.weltedex.gamehack.ti;

/**
 * Single callback that receives an int key code.
 */
public interface PanelKeyListener {
	
	void onKeySelected(int keyCode);
}
