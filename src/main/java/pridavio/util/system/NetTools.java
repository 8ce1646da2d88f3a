/*
 * Network helpers: checks connectivity, opens an HTTP GET stream, reads a stream fully into bytes,
 * and reads or sets mobile data. Mobile data is reached through reflection on ConnectivityManager
 * methods that are not in the public SDK.
 */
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
    
    public static InputStream openUrlStream(String url) throws IOException {
        InputStream inputStream = null;
        URL connectURL = new URL(url);
        HttpURLConnection connection = (HttpURLConnection)connectURL
                .openConnection();
        // Only the connect phase is limited to 5 seconds; getResponseCode is what sends the
        // request.
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            DebugLog.logIfEnabled("Connection", "getNetStream success!!");
            inputStream = connection.getInputStream(); // 获取打开的输入流
        } else {
            // 响应码不是200
            DebugLog.logIfEnabled("Connection", "getNetStream faile,code is "
                    + connection.getResponseCode());
        }
        // Null for any status other than 200, so callers must check for null and close the stream.
        return inputStream;
    }
    
    /**
     * <p>读取IO流内容到字节数组中</p>
     * @param ins 待读的IO
     * @return 结果数组
     * @throws IOException
     */
    public static byte[] readAll(InputStream ins) throws IOException{    
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();   
        byte[] buffer = new byte[1024];
        int len = 0;   
        // Reads to the end of the stream in 1024-byte chunks. ins is closed afterwards, so the
        // caller must not reuse it.
        while( (len=ins.read(buffer)) != -1 ) {
            outStream.write(buffer, 0, len);   
        }
        outStream.close();
        ins.close();   
        return outStream.toByteArray();   
    }

    public static Object setMobileDataEnabled(ConnectivityManager manager, boolean state) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class managerClass = manager.getClass();
        
        Class[] argClasses = new Class[1];
        argClasses[0] = boolean.class;

        // Throws NoSuchMethodException where the platform lacks this method. The result of invoke
        // is returned, which is null for a void method.
        Method method = managerClass.getMethod("setMobileDataEnabled", argClasses);
        return method.invoke(manager, state);
    }

    public static boolean getMobileDataEnabled(ConnectivityManager manager) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Class managerClass = manager.getClass();
        Class[] argClasses = null;
        Object[] args = null;

        // To reflection, a null parameter-type array and null arguments both mean no parameters.
        Method method = managerClass.getMethod("getMobileDataEnabled", argClasses);
        return (Boolean) method.invoke(manager, args);
    }
}
