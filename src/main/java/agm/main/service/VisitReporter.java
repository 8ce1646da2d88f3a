/*
 * Background task that asks the phone info store to save its daily info, then posts the array it
 * collects as an "info" form field. It calls markSent only when postForm returns true.
 */
package agm.main.service;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONArray;

import pridavio.util.net.HttpPoster;
import pridavio.util.system.NetTools;
import pridavio.util.stats.PhoneInfoStore;

class VisitReporter
  implements Runnable
{
  private final Context context;

  VisitReporter(Context context)
  {
    this.context = context;
  }

  public void run() {
    // With no network the task returns before saving anything, so that run stores no daily info.
    if (!NetTools.isNetworkAvailable(this.context))
      return;
    PhoneInfoStore.init(this.context);
    PhoneInfoStore store = PhoneInfoStore.getInstance();
    store.saveDailyInfo();
    JSONArray arr = store.collectUnsent();
    if (arr.length() <= 0)
      return;
    HashMap params = new HashMap();
    params.put("info", arr.toString());
    try {
      if (HttpPoster.postForm("https://service.example/api/ClientUserVisit.ashx", params, "UTF-8")) {
        store.markSent();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
