/*
 * Lists launchable installed apps that have an activity whose class name starts with a key of the
 * SDK package map, together with the map values that matched. Construction sets the static
 * instance, builds the views and starts AppListLoader on a new thread. loadAppItems runs on that
 * thread and posts message 3 for each app as progress. AppListHandler finishes the load on message
 * 13. apps is the shared result list, which the loaders also cache under iconCache key 3. loading
 * keeps pull-to-refresh from starting a second rescan while one is running.
 */
package agm.main.plugin.backup;

import agm.main.adapter.AdScanAdapter;
import agm.main.service.AdSdkPackages;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.game.master.R;

import pridavio.util.ui.PageFlipper;
import pridavio.util.ui.PullToRefreshListView;

public class AppListPage extends BasePage
{
    /**
     * Points to the page constructed last. loadAppItems and AppListHandler reach the handler and
     * title view through it.
     */
    public static AppListPage instance;
    PullToRefreshListView listView;
    AdScanAdapter adapter;
    AdSdkPackages sdkPackages;
    List apps;
    TextView adTitle;
    TextView titleText;
    private int index, appCount;
    private View view;
    PageFlipper container;
    public boolean loading = false;
    /**
     * Created together with the page, so it is bound to the Looper of the thread that constructs
     * the page. The loader threads post to it so that views are only changed there.
     */
    final Handler handler = new AppListHandler(this);;
    
    public AppListPage(final Activity act, PageFlipper container)
    {
        super(act, container);
        // Assigned before loading starts because loadAppItems sends its progress through
        // instance.handler.
        instance = this;
        this.container = container;
        // initViews must come first: the loader thread reads sdkPackages and apps, and the handler
        // uses the views and adapter.
        initViews();
        startLoading();
        bindListeners();
    }
    
    @SuppressWarnings("unchecked")
    public final static List getInstalledApps(Context context)
    {
        PackageManager pm = context.getPackageManager();
        List appList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        List applicationInfos = new ArrayList(appList.size());
        for (int i = 0, len = appList.size(); i < len; i++)
        {
            ApplicationInfo ai = (ApplicationInfo) appList.get(i);
            // Only packages that have a launch intent are kept, so apps with no launcher entry are
            // dropped.
            if (pm.getLaunchIntentForPackage(ai.packageName) != null)
            {
                applicationInfos.add(ai);
            }
        }
        return applicationInfos;
    }
    
    /**
     * Returns the keywords in cached that prefix the class name of at least one activity of
     * packageName. Each keyword appears once, in order of its first match. For each activity, only
     * the first keyword that matches and is not yet in the results is taken. For example,
     * activities a.b.X and a.b.Y with keywords [a.b] give [a.b]. An unknown package, or one with
     * no activities, gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public final static List findMatchingKeywords(PackageManager pm,
            String packageName, List cached)
    {
        List<String> results = new ArrayList(cached.size());
        try
        {
            PackageInfo pi = pm.getPackageInfo(packageName,
                PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = pi.activities;
            if (activities != null)
            {
                for (ActivityInfo ai : activities)
                {
                    String name = ai.name;
                    for (String keyword : (List<String>) cached)
                    {
                        if (name.startsWith(keyword)
                                && !results.contains(keyword))
                        {
                            results.add(keyword);
                            break;
                        }
                    }
                }
            }
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return results;
    }
    
    private void bindListeners()
    {
        listView.setOnRefreshListener(new AppListRefreshListener(this));
    }
    
    private void startLoading()
    {
        new Thread(new AppListLoader(this)).start();
    }
    
    private void initViews()
    {
        // The page layout is inflated without a parent and then added to the shared container. The
        // title views are looked up in the container; the list and adTitle come from this page's
        // view.
        view = View.inflate(activity, R.layout.plug_normal_list, null);
        container.addView(view);
        listView = (PullToRefreshListView) view.findViewById(R.id.normal_list);
        adapter = new AdScanAdapter(activity);
        sdkPackages = new AdSdkPackages();
        apps = new ArrayList();
        adTitle = (TextView) view.findViewById(R.id.ad_title);
        view.findViewById(R.id.plug_bottom).setVisibility(View.GONE);
        container.findViewById(R.id.before_title_layout).setVisibility(View.VISIBLE);
        titleText = (TextView) container.findViewById(R.id.before_title_text);
    }
    
    /**
     * Appends matches to the apps field and returns that same list. Callers must therefore assign
     * the result back and empty apps before a rescan, or items would repeat. index and appCount
     * restart at zero for each scan.
     */
    @SuppressWarnings("unchecked")
    final List loadAppItems()
    {
        appCount = 0;
        index = 0;
        Map packages = sdkPackages.getSdkMap();
        // The map keys are used as class-name prefixes. The capacity only sets the list's initial
        // size.
        List<String> keywords = new ArrayList(packages.size() >> 1);
        for (String name : (Set<String>) packages.keySet())
        {
            keywords.add(name);
        }
        PackageManager pm = activity.getPackageManager();
        List installedApps = getInstalledApps(activity);
        appCount = installedApps.size();
        for (ApplicationInfo ai : (List<ApplicationInfo>) installedApps)
        {
            // report scan progress to the handler
            index++;
            // A new Message is built for each app, because a sent Message stays with the queue
            // until it is handled. For example, the 5th of 40 apps sends arg1 5 and arg2 40.
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = index;
            msg.arg2 = appCount;
            instance.handler.sendMessage(msg);
            List matchedKeywords = findMatchingKeywords(pm, ai.packageName,
                keywords);
            // Apps with no matching activity are skipped. For a match, each keyword is looked up
            // in packages, and the resulting value goes into the AppItem.
            if (matchedKeywords.size() > 0)
            {
                List results = new ArrayList(matchedKeywords.size());
                for (String keyword : (List<String>) matchedKeywords)
                {
                    String value = (String) packages.get(keyword);
                    results.add(value);
                }
                AppItem item = AppItem.create(pm, ai, results);
                apps.add(item);
            }
        }
        return apps;
    }
}
