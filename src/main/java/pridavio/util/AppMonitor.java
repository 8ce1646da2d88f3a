package pridavio.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppMonitor implements Runnable{
	private ActivityManager activityManager;
	/**
	 * Static, so it is shared by all instances. It starts as this app's own package, so the first
	 * "topapp" fires only when another package is on top.
	 */
	private static String currentPackage = "org.game.master";//当前顶层应用包名,初始为本应用
	private Context context;
	HashMap changes = new HashMap();
	List previousProcesses;
	List previousNames;
	/**
	 * current running app
	 */
	List currentNames;
	List currentProcesses;
	protected boolean running;
	/**
	 * monitor running process
	 * <br/>
	 * <br/>running package:key:topapp<value:packname>
	 * <br/>close app:key:CLOSE<value:packnames, joined by commas>
	 * <br/>start app:key:START<value:packnames, joined by commas>
	 * @param context
	 */
	public void start(Context context) {
		// Every call starts a new thread running the loop below.
		running = true;
		this.context = context;
		activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
		DebugLog.logIfEnabled("AppActionBroadcast", "begin listener");
		new Thread(this).start();
	}

	/**
	 * Ends the watch within about one cycle.
	 */
	public void stop() {
		running = false;
	}

	@Override
	public void run() {
		// Each pass takes a snapshot of process names, sleeps 2000 ms, takes another snapshot and
		// compares the two.
		while(running){
			if (previousProcesses != null) {
				previousProcesses.clear();
			}
			if (previousNames != null) {
				previousNames.clear();
			}
			if(currentNames != null){
				currentNames.clear();
			}
			if(currentProcesses != null){
				currentProcesses.clear();
			}
			previousProcesses = activityManager.getRunningAppProcesses();
			previousNames = new ArrayList(previousProcesses.size());
			for(Object o : previousProcesses){
				previousNames.add(((ActivityManager.RunningAppProcessInfo)o).processName);
			}	

			// running is checked again after each slow step, so clearing it stops the loop within
			// about one cycle.
			if(running==false){
				return;
			}
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(running==false){
				return;
			}
			changes.clear();
			currentProcesses = activityManager.getRunningAppProcesses();
			currentNames = new ArrayList(currentProcesses.size());
			for(Object o : currentProcesses){
				currentNames.add(((ActivityManager.RunningAppProcessInfo)o).processName);
			}
			// Names that are gone go under "CLOSE", and new names under "START", joined by commas.
			for(Object o : previousNames){
				if(!currentNames.contains(o)){
					changes.put("CLOSE", changes.containsKey("CLOSE") ? changes.get("CLOSE") + "," + o : (String)o);
					DebugLog.logIfEnabled("AppActionBroadcast", "close app="+o);
				}
			}
			for(Object o : currentNames){
				if(!previousNames.contains(o)){
					changes.put("START", changes.containsKey("START") ? changes.get("START") + "," + o : (String)o);
					DebugLog.logIfEnabled("AppActionBroadcast", "start app="+o);
				}
			}

			String topPackName = activityManager.getRunningTasks(1).get(0).topActivity
					.getPackageName();
			// "topapp" is added only when the top task's package differs from the last one seen.
			if (!currentPackage.equals(topPackName)) {
				DebugLog.logIfEnabled("AppActionBroadcast", "new topPackName="+currentPackage+",topPackName="+topPackName);
				currentPackage = topPackName;

				changes.put("topapp", currentPackage);
			}
			if(running==false){
				changes = null;
				return;
			}
			// The changes are sent only when something changed: the map goes as a Serializable
			// "app" extra with action "com.GameTool.APPAction".
			if (changes.size() != 0) {
				DebugLog.logIfEnabled("AppActionBroadcast", "发送广播");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("app", changes);
				intent.putExtras(bundle);
				intent.setAction("com.GameTool.APPAction");

				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
		}
	}
}
