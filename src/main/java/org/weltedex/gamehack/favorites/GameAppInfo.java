/*
 * Wraps one ApplicationInfo with the PackageManager needed to load its icon and label; each is
 * loaded on first request and then cached, and toString returns the label.
 */
package org.weltedex.gamehack.favorites;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class GameAppInfo {

	private PackageManager packageManager;
	private ApplicationInfo appInfo;
	private Drawable icon;
	private CharSequence label;

	public GameAppInfo(PackageManager pm, ApplicationInfo info) {
		this.packageManager = pm;
		this.appInfo = info;
	}

	public Drawable getIcon() {
		// getView asks for the icon on every bind, so the cache keeps the drawable from being
		// loaded again each time.
		return (icon == null) ? icon = appInfo.loadIcon(packageManager) : icon;
	}

	public CharSequence getLabel() {
		return (label == null) ? label = appInfo.loadLabel(packageManager) : label;
	}

	public ApplicationInfo getAppInfo() {
		return appInfo;
	}

	@Override
	public String toString() {
		return getLabel().toString();
	}
}
