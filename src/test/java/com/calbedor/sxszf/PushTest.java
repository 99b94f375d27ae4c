/*
 * Exercises the app's push handling under Robolectric. It covers when the push SDK is started
 * depending on the READ_PHONE_STATE permission, how a payload extra makes MainActivity open a news
 * detail, and how the app reacts to broadcasts for opened notifications, custom messages and other
 * push actions. The push helper fakes each SDK broadcast with an intent carrying the SDK's action
 * prefix, the app package as category and a JSON payload extra. Whether push has started is read
 * from the JPush log tag, which the stub JPushInterface.init writes to.
 */
package com.calbedor.sxszf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.calbedor.sxszf.activity.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class PushTest extends AppTest {

    private static final String PAYLOAD = "{\"title\":\"推送新闻\",\"url\":\"http://app.province.example/news/push.html\"}";

    private static boolean pushStarted() {
        // True once anything has been logged under the JPush tag, which the stub's init does, so
        // this stands for init having been called.
        return !ShadowLog.getLogsForTag("JPush").isEmpty();
    }

    /** Sends a broadcast of the push service's, as its SDK does. */
    private static void push(String action, String extra) {
        // The action is the SDK prefix plus the given suffix, e.g. "NOTIFICATION_OPENED" gives
        // cn.jpush.android.intent.NOTIFICATION_OPENED. The "reg-1" registration id is what
        // otherPushActionsAreOnlyLogged later looks for in the log.
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory("com.calbedor.sxszf")
                .putExtra("cn.jpush.android.EXTRA", extra).putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        settle();
    }

    @Test
    public void pushStartsAtOnceWhenThePhoneStateIsGranted() {
        launch(MainActivity.class, null);
        assertTrue(pushStarted());
    }

    @Test
    public void pushAsksForThePhoneStateAndStartsOnlyWhenGranted() {
        // Denying the permission before launch makes MainActivity request it instead of starting
        // push.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = launch(MainActivity.class, null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertFalse(pushStarted());
        // A denial with request code 1 leaves push off; only the later grant for the same request
        // starts it.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(pushStarted());
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(pushStarted());
    }

    @Test
    public void openedWithAPayloadMainShowsItsNews() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        launch(MainActivity.class, intent.putExtra(MainActivity.Companion.getKEY_MAIN(), PAYLOAD));
        assertEquals("推送新闻", started(NewsDetailActivity.class).title);
    }

    @Test
    public void aPayloadWithoutUrlOpensNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The payload has a title but no url, so MainActivity is expected to start no activity.
        launch(MainActivity.class, intent.putExtra(MainActivity.Companion.getKEY_MAIN(), "{\"title\":\"推送新闻\"}"));
        assertNull(nextStarted());
    }

    @Test
    public void anOpenedNotificationGoesThroughMainUnlessMainIsShown() {
        // With no MainActivity shown, an opened notification starts MainActivity with the
        // unchanged payload under KEY_MAIN rather than opening the detail screen.
        push("NOTIFICATION_OPENED", PAYLOAD);
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PAYLOAD, intent.getStringExtra(MainActivity.Companion.getKEY_MAIN()));

        launch(MainActivity.class, intent);
        assertEquals("推送新闻", started(NewsDetailActivity.class).title);
        // Now that MainActivity is up, the same push is expected to reach NewsDetailActivity with
        // the payload's url.
        push("NOTIFICATION_OPENED", PAYLOAD);
        assertEquals("http://app.province.example/news/push.html", started(NewsDetailActivity.class).url);
    }

    @Test
    public void aCustomMessageReachesMainWithItsExtrasOnlyWhenThereAreSome() {
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(MainActivity.Companion.getMESSAGE_RECEIVED_ACTION()));
        push("MESSAGE_RECEIVED", PAYLOAD);
        // Before MainActivity is launched, a custom message produces no local broadcast.
        assertTrue(received.isEmpty());

        launch(MainActivity.class, null);
        push("MESSAGE_RECEIVED", PAYLOAD);
        // An empty JSON object still gives a broadcast but without KEY_EXTRAS, so two broadcasts
        // arrive and only the first carries the payload.
        push("MESSAGE_RECEIVED", "{}");
        assertEquals(2, received.size());
        assertEquals(PAYLOAD, received.get(0).getStringExtra(MainActivity.Companion.getKEY_EXTRAS()));
        assertFalse(received.get(1).hasExtra(MainActivity.Companion.getKEY_EXTRAS()));
    }

    @Test
    public void otherPushActionsAreOnlyLogged() {
        launch(MainActivity.class, null);
        push("REGISTRATION", null);
        push("NOTIFICATION_RECEIVED", PAYLOAD);
        push("CONNECTION", null);
        assertNull(nextStarted());
        // The registration id carried by every pushed intent is expected in the log under the
        // JIGUANG-Example tag.
        assertTrue(ShadowLog.getLogsForTag("JIGUANG-Example").toString().contains("Registration Id : reg-1"));
    }
}
