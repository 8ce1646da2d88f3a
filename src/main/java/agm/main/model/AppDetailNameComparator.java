/*
 * Orders app details by app name, ignoring case; a null name on either side throws.
 */
package agm.main.model;

import java.util.Comparator;

public class AppDetailNameComparator implements Comparator<AppDetail>{
	@Override
	public int compare(AppDetail c1, AppDetail c2) {
		return  (c1.getAppName().compareToIgnoreCase(c2.getAppName()));
	}
}
