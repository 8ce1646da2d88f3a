package org.weltedex.gamehack.ti;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Plain holder with package-visible fields and no behaviour.
 */
final class FragmentInfo {	
	Fragment fragment;
	Class clazz;
	String tag;
	Bundle args;
}
