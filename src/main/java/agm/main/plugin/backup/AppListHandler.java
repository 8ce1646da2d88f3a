/*
 * Applies scan results to AppListPage. Message 3 carries progress from loadAppItems (arg1 apps
 * checked, arg2 total) and writes it into both title views. Message 13 comes after page.apps is
 * filled; it binds the list, flips the container to child 1 and clears page.loading so
 * pull-to-refresh can run again.
 */
package agm.main.plugin.backup;

import gamemaster.main.activity.MoreActivity;

import android.os.Handler;
import android.os.Message;

import org.game.master.R;

class AppListHandler extends Handler
{
    final AppListPage page;
    
    AppListHandler(final AppListPage el)
    {
        page = el;
    }
    
   
    @Override
    public void handleMessage(Message msg)
    {
    	if(msg.what==3){
    		page.listView.resetHeader();
    		int count=msg.arg1;
    		int totalCount=msg.arg2;
    		// titleText is reached through the static AppListPage.instance, which is the page
    		// constructed last.
    		AppListPage.instance.titleText.setText(MoreActivity.getInstance()
                .getString(R.string.sc_file, count,totalCount));
    		page.adTitle.setText(MoreActivity.getInstance()
                .getString(R.string.sc_file, count,totalCount));
    	}
    	if (msg.what == 13)
        {
            page.adTitle.setText(page.activity.getString(
                R.string.found_app_contain_ad, String.valueOf(page.apps.size())));
            page.adapter.setItems(page.apps);
            page.listView.setAdapter(page.adapter);
            page.container.setDisplayedChild(1);
            page.loading = false;
            page.listView.resetHeader();
        }
        super.handleMessage(msg);
    }
}
