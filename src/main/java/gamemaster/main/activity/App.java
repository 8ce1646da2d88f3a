package gamemaster.main.activity;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.util.List;
import java.util.WeakHashMap;

import agm.main.apps.ProcessManager;

/**
 * Application subclass that stores itself in a static field. At startup it caches the package
 * manager, the installed package list and the process manager for other code to read.
 */
public class App extends Application {
	private static App instance;
	public PackageManager packageManager;
	public List installedPackages;
	public ProcessManager appLoader;
	public Bitmap defaultIcon = null;

   public Bitmap emptyIcon = null;

   /**
    * Keys are held weakly, so an entry can drop once nothing else references its key.
    */
   public WeakHashMap iconCache = new WeakHashMap();

	/**
	 * Returns null until onCreate has run.
	 */
	public static App getInstance(){
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		 instance = this;

	     this.packageManager = this.getPackageManager();
	     // Packages removed but keeping their data are listed too.
	     this.installedPackages = this.packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
	     this.appLoader = ProcessManager.getInstance(this);
	}

}
