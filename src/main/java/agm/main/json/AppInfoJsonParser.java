/*
 * Builds an AppInfoModel from one JSON object by copying eight string fields; every key is
 * required, and a missing one makes getString throw JSONException.
 */
package agm.main.json;

import agm.main.model.AppInfoModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoJsonParser extends JsonParser {
	public AppInfoModel parseAppInfo(JSONObject jsonObject) throws JSONException {
		AppInfoModel appinfo = new AppInfoModel();
		appinfo.name = jsonObject.getString("Name");
		appinfo.type = jsonObject.getString("Type");
		appinfo.urls = jsonObject.getString("bg");
		appinfo.detail = jsonObject.getString("Description");
		appinfo.iconUrl = jsonObject.getString("Icon");
		appinfo.size = jsonObject.getString("Size");
		appinfo.version = jsonObject.getString("Version");
		appinfo.downloadUrl = jsonObject.getString("Url");
		return appinfo;
	}
}
