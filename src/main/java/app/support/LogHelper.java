/*
 * Logs to Logcat with a "(File:line)" prefix read from the current stack, and splits long text
 * into pieces of at most 2000 characters, one Log.d call each.
 */
package app.support;

import android.util.Log;

public class LogHelper {

    public static void print (Object object){
    }

    //多参数
    public static void printAll (Object ...object){
    }

    /**
     *  输出日志，前缀为栈中 MethodName 下一帧的 (文件:行号)，日志按 2000 字符分段输出
     */
    public static void logWithCaller(String JSTag, String msg, String MethodName) {
        StringBuffer JSCallerTrackBUFF = new StringBuffer();
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // The first frame whose method name equals MethodName is matched, and level points one
            // entry further, at its caller. With "logWithCaller", the prefix names the line that
            // called it.
            int level = -1;
            for (int i=0;i<stackTrace.length;i++) {
                if (stackTrace[i].getMethodName().compareTo(MethodName) == 0) {
                    level = i + 1;
                    break;
                }
            }
            // If no frame matched, level stays -1 and this index throws. The catch then leaves the
            // buffer empty, so the message is logged without a prefix.
            String JSCallerFile = stackTrace[level].getFileName();
            int JSCallerLine = stackTrace[level].getLineNumber();
            JSCallerTrackBUFF.append("(");
            JSCallerTrackBUFF.append(JSCallerFile);
            JSCallerTrackBUFF.append(":");
            JSCallerTrackBUFF.append(JSCallerLine);
            JSCallerTrackBUFF.append(")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        msg = JSCallerTrackBUFF + msg;
        int JSLimitLogCount = 2000;
        // A 4500-character message gives loops 2, logged as pieces of 2000, 2000 and 500.
        int loops = msg.length() / JSLimitLogCount;
        for (int i = 0; i <= loops; i++) {
            int max = JSLimitLogCount * (i + 1);
            if (max > msg.length()) {
                max = msg.length();
            }
            Log.d(JSTag, msg.substring(JSLimitLogCount * i, max));
        }
    }


}
