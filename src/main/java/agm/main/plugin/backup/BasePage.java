/*
 * Common base of the backup pages. It holds the hosting Activity, which they use for views,
 * strings and the PackageManager.
 */
package agm.main.plugin.backup;

import android.app.Activity;

import pridavio.util.ui.PageFlipper;

public abstract class BasePage
{
    public Activity activity;

    public BasePage(Activity activity, PageFlipper container)
    {
        this.activity = activity;
    }
}
