/*
 * Gates info logging on a private level; output goes to android.util.Log, tagged with the caller's
 * simple class name.
 */
package pridavio.util.log;

import android.util.Log;

public class Logger {
    /**
     * Nothing in this class changes level, so at 3 logTagged produces no output.
     */
    private static int level = 3;
    
    /**
     * <p>使用Logger库输出日志</p>
     * <p>仅当日志级别为0时，以tag=className的形式输出info日志内容</p>
     * @param caller 为调用者
     * @param msg 为需要输出的日志内容
     */
    public static void logTagged(Class caller, String msg){
        switch (level) {
            case 0:
                Log.i(caller.getSimpleName(), msg);
                break;
            default:
                break;
        }
    }
    
    /**
     * 以Logger为tag输出日志，相当于logTagged(Logger.class, msg)
     * @param msg
     */
    public static void log(String msg){
        logTagged(Logger.class, msg);
    }
}
