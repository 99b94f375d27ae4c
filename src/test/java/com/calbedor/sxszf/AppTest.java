package com.calbedor.sxszf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.utils.network.OkHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import portal.PortalServer;

/**
 * Runs the app in Robolectric against the portal stand-in, reached as the JVM's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startPortal() throws Exception {
        PortalServer.startAsProxy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void destroyLaunched() {
        settle();
        for (ActivityController<?> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        settle();
    }

    /**
     * Runs the main looper, but only while no request is in flight, so the answers to requests
     * sent together are all in before any is shown; ends when the answers are shown.
     */
    public static void settle() {
        Dispatcher dispatcher = client().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0;
            if (quiet > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static OkHttpClient client() {
        try {
            Field field = OkHttpUtil.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity as the system does; its requests are still in flight. */
    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = start(cls, intent);
        settle();
        return activity;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity is cls; returns its MODEL extra. */
    public static News started(Class<?> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return (News) intent.getSerializableExtra(AppConstant.INSTANCE.getMODEL());
    }

    public static News news(String cname, String documents) {
        News news = new News(1, cname, "http://app.province.example" + documents);
        news.title = cname;
        news.url = "http://app.province.example/news/" + cname + ".html";
        return news;
    }

    public static Intent model(Class<?> cls, News news) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(AppConstant.INSTANCE.getMODEL(), news);
    }

    /** Clicks the view showing text, or the clickable row around it. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What a pull on the refresh layout runs: fails when no listener is registered. */
    public static void pullToRefresh(SwipeRefreshLayout swipeRefresh) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(swipeRefresh)).onRefresh();
        settle();
    }

    /** Points the app's requests at a loopback socket that answers only when the test does, until the next test. */
    public static ServerSocket silentPortal() throws IOException {
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        client().connectionPool().evictAll();
        return silent;
    }

    /** Points the app's requests at a closed port, so that they fail at once, until the next test. */
    public static void offline() throws IOException {
        silentPortal().close();
    }

    /** A pull to refresh that fails stops the spinner and says so. */
    public static void refreshFails(SwipeRefreshLayout swipeRefresh) throws Exception {
        offline();
        swipeRefresh.setRefreshing(true);
        pullToRefresh(swipeRefresh);
        assertFalse(swipeRefresh.isRefreshing());
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        PortalServer.startAsProxy();
    }

    /** Binds the list's last row as when it comes into view again, which may ask for the next page. */
    public static void showLastRow(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int last = adapter.getItemCount() - 1;
        adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(last)), last);
    }

    /** The view types of all the list's rows. */
    public static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** Shows the list's first row of that view type. */
    public static void scrollTo(RecyclerView list, int type) {
        list.scrollToPosition(types(list).indexOf(type));
        settle();
    }

    /** Shows the list's last row, which asks the adapter for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /** The texts shown on screen under view, a line each; a list row's texts on one line. */
    public static List<String> texts(View view) {
        List<String> lines = new ArrayList<>();
        collect(view, lines, null);
        return lines;
    }

    private static void collect(View view, List<String> lines, StringBuilder row) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            if (row == null) {
                lines.add(((TextView) view).getText().toString());
            } else {
                row.append(row.length() > 0 ? " | " : "").append(((TextView) view).getText());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (view instanceof RecyclerView) {
                    StringBuilder line = new StringBuilder();
                    collect(group.getChildAt(i), lines, line);
                    if (line.length() > 0) {
                        lines.add("  " + line);
                    }
                } else {
                    collect(group.getChildAt(i), lines, row);
                }
            }
        }
    }
}
