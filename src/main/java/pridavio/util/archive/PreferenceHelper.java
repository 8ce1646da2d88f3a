/*
 * Lazily created shared wrapper around the private demo_archive SharedPreferences, which stores
 * string values with synchronous commits.
 */
package pridavio.util.archive;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

	private static PreferenceHelper instance;
	
	private SharedPreferences preferences;
	
	private SharedPreferences.Editor editor;
	
	private PreferenceHelper(Context context) {
		init(context);
		
	}
	
	public static PreferenceHelper getInstance(Context context){
		if(instance == null)
			instance = new PreferenceHelper(context);
		// init runs on every call but only loads while preferences or editor is null, so a failed
		// earlier load is retried with the new context.
		instance.init(context);
		return instance;
	}
	
	public void init(Context context) {
		if(preferences == null || editor == null) {
			try {
				preferences = context.getSharedPreferences("demo_archive", Context.MODE_PRIVATE);
				editor = preferences.edit();
			} catch (Exception ex) {
				
			}
		}
	}
	
	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}
	
}
