/*
 * Singleton that posts an ongoing notification which, when tapped, sends MainService an intent
 * with the action notify_msize. The notification and its low-importance channel are built on the
 * first showNotification call and reused afterwards, and the id R.string.app_name pairs notify
 * with cancelNotification.
 */
package app.main.setting;

import agm.main.MainService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.game.master.R;

public class NotificationHelper {
	private static NotificationHelper instance;
	private Context context;
	
	private Notification notification;
	private NotificationManager notificationManager;
	
	private NotificationHelper(Context context){
		this.context = context;
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	public static final NotificationHelper getInstance(Context context){
		if(instance == null){
			instance = new NotificationHelper(context);
		}
		return instance;
	}
	
	public void cancelNotification(){
		notificationManager.cancel(R.string.app_name);
	}
	
	public void showNotification(){
		if(notification == null){
			Intent intent = new Intent(context, MainService.class);
	        intent.setAction("notify_msize");
			// Request code 0 with an explicit intent; FLAG_IMMUTABLE keeps the intent from being
			// altered by whoever fires the PendingIntent.
			PendingIntent contentIntent = PendingIntent.getService(context,
	                0, intent, PendingIntent.FLAG_IMMUTABLE);
			// Channel creation sits inside the null check, so it runs only when the notification
			// is first built.
			notificationManager.createNotificationChannel(new NotificationChannel("ongoing", context
					.getText(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			notification = new Notification.Builder(context, "ongoing").setSmallIcon(R.drawable.app_icon)
					.setTicker(context.getText(R.string.app_name)).setWhen(System.currentTimeMillis())
					.setContentTitle(context.getText(R.string.app_name))
					.setContentText(context.getText(R.string.click_to_show_float))
					.setContentIntent(contentIntent).build();
			// These assignments replace what the builder set: only lights as defaults, and the
			// ongoing flag keeps the notification from being swiped away.
			notification.defaults = Notification.DEFAULT_LIGHTS;
			notification.flags = Notification.FLAG_HIGH_PRIORITY | Notification.FLAG_ONGOING_EVENT;
		}
		// Send the notification.
		
		notificationManager.notify(R.string.app_name, notification);
	}
}
