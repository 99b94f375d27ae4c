/*
 * Handles push broadcasts whose actions start with cn.jpush.android, logging each one together
 * with a dump of its extras built by printBundle. A custom message is forwarded as a local
 * broadcast to MainActivity, but only while MainActivity is in the foreground. An opened
 * notification starts NewsDetailActivity with a News built from the EXTRA JSON when MainActivity
 * is in the foreground; otherwise it starts MainActivity with the raw EXTRA string. The remaining
 * actions are only logged.
 */
package com.calbedor.sxszf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.calbedor.sxszf.MainActivity;
import com.calbedor.sxszf.activity.NewsDetailActivity;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.utils.Logger;
import com.calbedor.sxszf.utils.jpush.ExampleUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception ends handling, including a null extras bundle or a missing JSON field, and
        // nothing after it runs but its log line.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // The registration id is only logged, not stored.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // This is read with getInt, since the id arrives as an int extra.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent openAppIntent;

                // The foreground state of MainActivity decides which activity opens, so the same
                // notification can lead to different screens.
                if (MainActivity.Companion.isForeground()) {
                    openAppIntent = new Intent(context, NewsDetailActivity.class);
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    News n = new News();
                    n.title = json.getString(AppConstant.INSTANCE.getTITLE_JPUSH());
                    n.url = json.getString(AppConstant.INSTANCE.getURL_JPUSH());
                    // This putExtra overload compiles only because News is Serializable or
                    // Parcelable. The title and url come from the EXTRA keys named by TITLE_JPUSH
                    // and URL_JPUSH.
                    openAppIntent.putExtra(AppConstant.INSTANCE.getMODEL(), n);
                } else {
                    openAppIntent = new Intent(context, MainActivity.class);
                    // The EXTRA string is passed on unparsed under KEY_MAIN, so MainActivity
                    // handles its content itself.
                    openAppIntent.putExtra(MainActivity.Companion.getKEY_MAIN(), bundle.getString("cn.jpush.android.EXTRA"));
                }
                // NEW_TASK is required to start an activity from a receiver's non-activity
                // context. CLEAR_TOP removes the activities above the target if it is already in
                // the task.
                openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(openAppIntent);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // This value is read from the intent directly and defaults to false when the extra
                // is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.e(TAG, "[MyReceiver] " + intent.getAction() + " not handled: " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per bundle key. NOTIFICATION_ID is read as an int
        // and CONNECTION_CHANGE as a boolean, because getString returns null for values that are
        // not strings. Each field of the EXTRA JSON gets its own line: for example,
        // {"a":"1","b":"2"} yields "key:cn.jpush.android.EXTRA, value: [a - 1]" and a matching
        // line for b. An empty EXTRA only logs an info line, and invalid JSON only logs an error;
        // neither adds anything to the result.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // When MainActivity is not in the foreground, the message is dropped without any
        // broadcast.
        if (MainActivity.Companion.isForeground()) {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent(MainActivity.Companion.getMESSAGE_RECEIVED_ACTION());
            if (!ExampleUtil.isEmpty(extras)) {
                // The extras are attached under KEY_EXTRAS only when they parse as a JSON object
                // with at least one field; for example, "{}" is left out. A parse failure is
                // swallowed and the broadcast is still sent, just without extras.
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra(MainActivity.Companion.getKEY_EXTRAS(), extras);
                    }
                } catch (JSONException e) {
                }
            }
            // LocalBroadcastManager delivers this only to receivers registered with it inside the
            // app's own process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
