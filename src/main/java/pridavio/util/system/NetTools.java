package pridavio.util.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import pridavio.util.DebugLog;

public class NetTools {
    private static Uri CARRIERS_URI = Uri.parse("content://telephony/carriers");

    /**
     * True when the device has an active, connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    
    /**
     * Returns null, not an exception, for any response other than 200; the caller must check for
     * null and close the stream.
     */
    public static InputStream openUrlStream(String url) throws IOException {
        InputStream aInStream = null;
        URL connectURL = new URL(url);
        HttpURLConnection conHttpConnection = (HttpURLConnection)connectURL
                .openConnection();
        // Only connecting is limited to 5 seconds; no read timeout is set.
        conHttpConnection.setConnectTimeout(5000);
        conHttpConnection.setRequestMethod("GET");
        if (conHttpConnection.getResponseCode() == 200) {
            DebugLog.logIfEnabled("Connection", "getNetStream success!!");
            aInStream = conHttpConnection.getInputStream(); // 获取打开的输入流
        } else {
            // 响应码不是200
            DebugLog.logIfEnabled("Connection", "getNetStream faile,code is "
                    + conHttpConnection.getResponseCode());
        }
        return aInStream;
    }
    
    /**
     * <p>读取IO流内容到字节数组中</p>
     * @param ins 待读的IO
     * @return 结果数组
     * @throws IOException
     */
    public static byte[] readAll(InputStream ins) throws IOException{    
        // Reads to end of stream and closes ins, so the caller must not reuse it.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();   
        byte[] buffer = new byte[1024];
        int len = 0;   
        while( (len=ins.read(buffer)) != -1 ) {
            outStream.write(buffer, 0, len);   
        }
        outStream.close();
        ins.close();   
        return outStream.toByteArray();   
    }

    public static Object setMobileDataEnabled(ConnectivityManager mCM, boolean state) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class CMClass = mCM.getClass();
        
        Class[] argClasses = new Class[1];
        argClasses[0] = boolean.class;

        // Looked up by reflection because the method is not public API; NoSuchMethodException is
        // thrown where the platform lacks it.
        Method method = CMClass.getMethod("setMobileDataEnabled", argClasses);
        return method.invoke(mCM, state);
    }

    public static boolean getMobileDataEnabled(ConnectivityManager mCM) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Class CMClass = mCM.getClass();
        // Null type and argument arrays select and invoke the no-argument method.
        Class[] ArgClasses = null;
        Object[] Args = null;

        Method method = CMClass.getMethod("getMobileDataEnabled", ArgClasses);
        Object retObject = method.invoke(mCM, Args);
        boolean state = (Boolean)retObject;
        return state;
    }
}
