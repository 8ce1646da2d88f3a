/*
 * Turns a JSON array of objects into a list of AppInfoModel through AppInfoJsonParser, one per
 * element in array order; an empty array or any bad element throws JSONException and no partial
 * list is returned.
 */
package agm.main.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoListParser {

	public static List parseAppInfoList(JSONArray jsonArray) throws JSONException {
		int length = jsonArray.length();
		if (length < 1) {
			throw new JSONException("No Objects in Array");
		}
		List result = new ArrayList(length);
		AppInfoJsonParser appinfoJsonParser = new AppInfoJsonParser();
		for (int index = 0; index < length; index++) {
			JSONObject jsonObject = jsonArray.getJSONObject(index);
			result.add(appinfoJsonParser.parseAppInfo(jsonObject));
		}
		return result;
	}
}
