/*
 * Fetches a JSON update description on a background thread and shows an update dialog when it
 * offers a newer version. checkUpdate executes the task at most once per instance; onPreExecute
 * shows a blocking progress dialog only for a SettingActivity context, doInBackground delegates to
 * fetchUpdateInfo, and onPostExecute hands the parsed object to handleResult on the main thread.
 * Mode 1 adds toasts for network failure and for an up-to-date version; other modes show only the
 * update dialog.
 */
package app.main.setting;

import gamemaster.main.activity.SettingActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.InputStream;

import org.game.master.R;
import org.json.JSONException;
import org.json.JSONObject;

import pridavio.util.DebugLog;
import pridavio.util.VersionTools;
import pridavio.util.callback.ResultCallback;
import pridavio.util.log.Logger;
import pridavio.util.system.NetTools;

public class UpdateTask extends AsyncTask{
    ResultCallback callback;
    
    //when 1, network failures and up-to-date results are shown as toasts
    int mode;
    
    Context context;
    
    /**
     * Created only in onPreExecute for a SettingActivity context; handleResult cancels it under
     * the same check.
     */
    private ProgressDialog progressDialog;

    /**
     * An AsyncTask can execute only once; this flag keeps a second checkUpdate call from reaching
     * execute.
     */
    boolean running=false;
    public UpdateTask(Context context,int mode,ResultCallback callback){
        super();
        this.callback=callback;
        this.context=context;
        this.mode=mode;
    }
    
    /**
     * @param forceUpdate 是否为强制更新
     */
    public static void showUpdateDialog(Context context,boolean forceUpdate,String downURL,String content){
        StringBuffer sb = new StringBuffer();
        DebugLog.logIfEnabled("UpdateCallBack","downURL="+downURL);
        // split takes a regex, and "/n" matches those two literal characters, so the server marks
        // line breaks with "/n": "Fix A/nFix B" becomes "Fix A\nFix B\n".
        String[] contents = content.split("/n");
        if(contents!=null && contents.length > 0){
            for(String s : contents){
                sb.append(s);
                sb.append('\n');
            }
        }
        DebugLog.logIfEnabled("UpdateCallBack","updateInfo="+sb.toString());
        // Forced dialogs offer exit or update-and-exit; optional ones offer later, which only
        // dismisses, or a download that keeps the app running.
        if(forceUpdate){
            Dialog updateDialog= new AlertDialog.Builder(context)
            .setTitle(R.string.version_update)
            .setMessage(sb)
            .setNegativeButton(R.string.exit, new ExitClickListener())
            .setPositiveButton(R. string.update_atonce, new UpdateClickListener(downURL,context))
            .create();
            // The system-alert type lets the dialog show from a non-Activity context such as a
            // service or receiver.
            updateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            updateDialog.show();
            }else{
                Dialog updateDialog= new AlertDialog.Builder(context)
                .setTitle(R.string.version_update)
                .setMessage(sb)
                .setNegativeButton(R.string.update_later, null)
                .setPositiveButton(R.string.update_atonce, new DownloadClickListener(downURL,context))
                .create();
                updateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                updateDialog.show();
            }
    }
    

    /**
     * 从网络获取最新的更新数据
     */
    protected JSONObject fetchUpdateInfo(String... params) {
        Logger.log("doInBackground");
        JSONObject joResult=null;
        if(mode==1){
            // Routed through onProgressUpdate to onProgress.
            publishProgress(new Void[0]);
        }
        try {
        InputStream is=NetTools.openUrlStream(params[0]);
        DebugLog.logIfEnabled("UpdateCallBack","访问地址："+params[0]);
        // A null stream or an empty body leaves joResult null, which handleResult treats like a
        // network failure.
        if(is!=null){
            String result = new String(NetTools.readAll(is),"UTF-8");
            if(result.length()==0){
                DebugLog.logIfEnabled("UpdateCallBack","获取数据长度为0，未有插件更新。");
            }else{
                
                Logger.log("result=" + result);
                joResult= new JSONObject(result);
                
                DebugLog.logIfEnabled("UpdateCallBack","plug len="+joResult.toString());
            }
        }else{
            DebugLog.logIfEnabled("UpdateCallBack","未获取到数据。");
        }
            
        }catch (Exception e) {
            // Any exception, including malformed JSON, is logged and also yields null.
            DebugLog.logIfEnabled("UpdateCallBack","异常或没有更新。。"+e.toString());
            e.printStackTrace();
        }
        
        return joResult;
    }
    
    public void checkUpdate(String url){
        if(!running ){
            running=true;
            execute(new String[]{url});
        }
    }

    protected void handleResult(JSONObject result) {
        if(context instanceof SettingActivity) {
            progressDialog.cancel();
        }
        if (result == null){
            if(mode==1){
                Toast.makeText(context, R.string.net_failed,
                        Toast.LENGTH_SHORT).show();
            }
            return ;
        }
        boolean force = false;
        boolean newVersion=false;
        int forceFlag = 0;
        int versionCode = 0;
        String versionName = null;
        String downURL=null;
        String content = null;
        // Keys are read in order, so the first missing key stops the rest and leaves them at their
        // defaults; newVersion is set only when all five reads and the installed version lookup
        // succeed.
        try {
            forceFlag = result.getInt("Force");
            versionCode = result.getInt("VersionCode");
            versionName = result.getString("VersionName");
            downURL = result.getString("Url");
            content = result.getString("UpdateInfo");
            newVersion= isNewerVersion(VersionTools.getVersionCode(context),versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        
        // Force 1 shows a forced dialog even when the version code is not newer.
        if(forceFlag == 1){
        	newVersion=true;
            force = true;
        }
        
        if(newVersion){
            showUpdateDialog(context,force,downURL,content);
        }else if(mode==1){
	            Toast.makeText(context, R.string.version_is_newest,
	                    Toast.LENGTH_SHORT).show();
        }
        running=false;
        
    }
    
    protected void onProgress(Void... progress) {

    }

    /** 
     *当前应用程序版本<br>
     *网络上的版本<br>
     **/ 
    boolean isNewerVersion(int now,int net) {
        Logger.log("now=" + now);
        Logger.log("net=" + net);
        // Strictly greater: installed 12 against server 12 is up to date, while 13 counts as
        // newer.
        if(net>now ){
            return true;
        }else{
            return false;
        }
        
    }


    @Override
    protected Object doInBackground(Object... params) {
       // execute received the String[] built in checkUpdate as its varargs array, so the cast
       // holds.
       return fetchUpdateInfo((String[])params);
    }


    @Override
    protected void onPostExecute(Object result) {
        handleResult((JSONObject)result);
    }


    @Override
    protected void onPreExecute() {
        if(context instanceof SettingActivity) {
            progressDialog = new ProgressDialog(context);
            // Not cancelable, so the user waits until handleResult cancels it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.update_msg));
            progressDialog.show();
        }
        super.onPreExecute();
    }


    @Override
    protected void onProgressUpdate(Object... values) {
        // publishProgress is called with a Void[], so the cast holds.
        onProgress((Void[])values);
    }
}
