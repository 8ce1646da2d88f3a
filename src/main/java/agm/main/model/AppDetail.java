/*
 * Mutable holder for one app's details, filled through setters and read back through getters with
 * no checks. The appinfo DAO builds one per table row, and the name comparator sorts lists of
 * them.
 */
package agm.main.model;

import android.graphics.drawable.Drawable;

public class AppDetail {
	private String packageName;
	private Drawable icon;
	private String version;
	/**
	 * When filled from the appinfo table this holds display text, not a timestamp: a clock time
	 * for rows saved today, a date for older rows.
	 */
	private String time;
	private String dataDir;
	private String sourceDir;
	private String signatures;
	/**
	 * Key the DAO matches when it deletes appinfo rows by file name.
	 */
	private String darFilename;
	private String appName;
	private String title;
	/**
	 * Boxed, so it stays null until it is set.
	 */
	private Integer launchCount;
	public Integer getLaunchCount() {
		return launchCount;
	}
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	public void setLaunchCount(Integer launchCount) {
		this.launchCount = launchCount;
	}
	public void setDarFilename(String darFilename) {
		this.darFilename = darFilename;
	}
	public String getDarFilename() {
		return darFilename;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSourceDir(String sourceDir) {
		this.sourceDir = sourceDir;
	}
	public String getSourceDir() {
		return sourceDir;
	}
	public void setSignatures(String signatures) {
		this.signatures = signatures;
	}
	public String getSignatures() {
		return signatures;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppName() {
		return appName;
	}
	public Drawable getIcon() {
		return icon;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getVersion() {
		return version;
	}
	public void setDataDir(String dataDir) {
		this.dataDir = dataDir;
	}
	public String getTime() {
		return time;
	}
	public String getDataDir() {
		return dataDir;
	}
	
}
