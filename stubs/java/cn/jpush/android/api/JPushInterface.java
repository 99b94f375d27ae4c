/*
 * Plain stand-in for the push service's SDK, which no registry here serves: it connects to no
 * push server and only logs that push was started, so that the app's start-up runs as written.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName() + (debugMode ? " (debug)" : ""));
    }
}
