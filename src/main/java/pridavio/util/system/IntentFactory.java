package pridavio.util.system;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents that open a web page and that share a text.
 */
public class IntentFactory {

	public static Intent createViewIntent(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	public static Intent createShareIntent(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		return intent;
	}
}
