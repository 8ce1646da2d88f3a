/*
 * Fetches two remote settings over HTTP, an on/off switch and a plugin list parsed from JSON;
 * failures are printed and swallowed.
 */
package agm.main.service;

import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import pridavio.util.system.NetTools;
import agm.main.json.AppInfoListParser;

public class RemoteConfig {
  public static boolean isSwitchOn() {
    try {
      InputStream in = NetTools.openUrlStream("https://service.example/download/switch/agm.sb");
      if (in == null) {
        return false;
      }
      // read all bytes
      String s = new String(NetTools.readAll(in));
      // Only a body that is exactly "1" turns the switch on; a trailing newline or any whitespace
      // makes the result false.
      return s.equals("1");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static List fetchPluginList() {
    JSONArray json = null;
    try {
      InputStream in = NetTools.openUrlStream("https://service.example/api/plugin.ashx?gate=1");
      if (in != null) {
        String s = new String(NetTools.readAll(in));
        json = new JSONArray(s);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    List result = null;
    try {
      // This runs even when the fetch failed, and then passes null json to the parser.
      result = AppInfoListParser.parseAppInfoList(json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }
}
