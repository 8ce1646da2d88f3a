/*
 * Screen that reads the name of a follow-up activity from its launching intent, creates a loading
 * dialog helper and wires a submit button to a listener that receives this activity. That listener
 * can use the helpers here: a blocking reachability probe, a failure dialog whose two buttons go
 * to listeners that also receive this activity, and a persisted checked flag.
 */
package gamemaster.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.game.master.R;

import pridavio.util.ui.LoadingDialog;

public class InnertestActivity extends Activity{
	public static String checkedKey = "nouse";
	String nextActivityName;
	LoadingDialog loader;
	
	/**测试联网失败，一般是网络出错或者串号没有提交造成的。 */
	void showNetworkFailDialog(){
		new AlertDialog.Builder(this).setMessage("联网失败或串号还未上传!").setPositiveButton("提交串号",
				new InnertestForumListener(this)).setNegativeButton("直接退出", new InnertestExitListener(this)).create().show();
	}
	
	/**
	 * Returns true only when a GET to urlStr answers with status 200. Any other status, a
	 * malformed URL or an I/O failure, including hitting the 5-second connect timeout, yields
	 * false. Because it blocks on the network, it must not run on the main thread.
	 */
	boolean isUrlReachable(String urlStr) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(urlStr)
					.openConnection();
			// 设置连接超时为5秒
			conn.setConnectTimeout(5000);
			// 设置请求类型为Get类型
			conn.setRequestMethod("GET");
			// 判断请求Url是否成功
			int rc = conn.getResponseCode();
			Log.d("InnertestActivity", "response code = "+rc);
			if (rc == HttpURLConnection.HTTP_OK) {
				return true;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public void saveChecked() {
		// The same checkedKey string is both the preference file name and the boolean key, so any
		// reader must use it for both.
		SharedPreferences pref = getSharedPreferences(checkedKey, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(checkedKey, true);
		editor.commit();
		Log.d("InnertestActivity", "saveChecked");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 不需要横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.innertest);
		loader = new LoadingDialog(this);
		nextActivityName = getIntent().getStringExtra("nextactivity");
		
		((Button)findViewById(R.id.innertest_submit)).setOnClickListener(new InnertestClickListener(this));
	}
	
}
