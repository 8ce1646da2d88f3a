package pridavio.util;

public class StringUtils {

	public static boolean isBlank(String str) {
		// True for null, for an empty string and for whitespace only.
		return str==null || str.trim().equals("");
	}	
}
