/*
 * Holds process-wide handlers created at class load. Only the main-thread Handler is exposed, and
 * work posted to it runs on the UI thread.
 */
package pridavio.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * <p>管理应用中用于提交业务线程的Handler捕获</p>
 */
public class BusinessHandlers {
    private static final Handler mainHandler;
    private static final HandlerThread business0Thread;
    private static final HandlerThread business1Thread;
    static{
        mainHandler = new Handler(Looper.getMainLooper());
        
        business0Thread = new HandlerThread("Business0Handler");
        business1Thread = new HandlerThread("Business1Handler");
    }
    
    public static Handler getMainHandler() {
        return mainHandler;
    }

}
