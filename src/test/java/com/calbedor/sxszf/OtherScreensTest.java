/*
 * Robolectric tests for the screens reached from the menu and the detail page: SearchActivity
 * paging and keyword handling, NewsDetailActivity's collect box with MineCollectActivity's list
 * and empty state, SettingActivity's wifi-only switch, and the connectivity state that
 * ImageLoaderManager checks before loading network pictures. The search tests hold a request open
 * on a silent socket and bring PortalServer back to drive stale and failed answers. The image
 * tests read the ImageView tag to tell whether a load was started.
 */
package com.calbedor.sxszf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.calbedor.sxszf.activity.NewsDetailActivity;
import com.calbedor.sxszf.activity.SearchActivity;
import com.calbedor.sxszf.activity.left_menu.MineCollectActivity;
import com.calbedor.sxszf.activity.left_menu.SettingActivity;
import com.calbedor.sxszf.activity.left_menu.WeiXinActivity;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.utils.imageloader.ImageLoaderManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import portal.PortalServer;

public class OtherScreensTest extends AppTest {

    /**
     * Only the rows currently laid out are checked, not every adapter item. An empty list fails
     * the check.
     */
    private static void assertAllHold(RecyclerView list, String word) {
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            String title = ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
            assertTrue(title, title.contains(word));
        }
    }

    @Test
    public void searchListsTheMatchingNewsPageByPage() throws Exception {
        SearchActivity search = launch(SearchActivity.class, null);
        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The keyword has spaces around it, yet all ten results still hold the word. Typing alone
        // starts the search, without the search button.
        keyword.setText(" 省长 ");
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertAllHold(list, "省长");
        int shown = 10;
        // Keeps scrolling to the end until the count stops growing. A final count over 20 means at
        // least two pages were added after the first ten.
        do {
            shown = list.getAdapter().getItemCount();
            scrollToEnd(list);
        } while (list.getAdapter().getItemCount() > shown);
        assertTrue(shown > 20);
        assertAllHold(list, "省长");

        // A refresh goes back to the first page of ten.
        pullToRefresh((SwipeRefreshLayout) search.findViewById(R.id.swipeRefresh));
        assertEquals(10, list.getAdapter().getItemCount());
        keyword.setText("图集");
        settle();
        assertEquals(5, list.getAdapter().getItemCount());
        keyword.setText("专题");
        // The search button runs the typed keyword as well.
        search.findViewById(R.id.tv_click_search).performClick();
        settle();
        assertAllHold(list, "专题");
        click(list, "专题：深化放管服改革");
        assertEquals("专题：深化放管服改革", started(NewsDetailActivity.class).title);
    }

    @Test
    public void searchShowsOnlyTheLatestKeywordAndAsksAgainForAPageThatFailed() throws Exception {
        SearchActivity search = launch(SearchActivity.class, null);
        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The request for the first keyword is accepted on the silent socket and held open.
        // PortalServer is then restarted so that the second keyword gets a real answer.
        ServerSocket late = silentPortal();
        keyword.setText("旧");
        Socket older = late.accept();
        PortalServer.startAsProxy();
        keyword.setText("图集");
        // Waits until only the held request is still running, so the newer answer has already
        // arrived before the older one is sent.
        while (client().dispatcher().runningCallsCount() > 1) {
            Thread.sleep(10);
        }
        // The Content-Length is taken from the UTF-8 bytes, not the characters, because the
        // Chinese title takes three bytes.
        byte[] body = "{\"list_datas\":[{\"title\":\"旧\"}]}".getBytes(StandardCharsets.UTF_8);
        older.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        older.getOutputStream().write(body);
        settle();
        older.close();
        late.close();
        // The late answer for the older keyword must not replace the five rows for the newer one.
        assertEquals(5, list.getAdapter().getItemCount());
        assertAllHold(list, "图集");

        keyword.setText("省长");
        settle();
        refreshFails((SwipeRefreshLayout) search.findViewById(R.id.swipeRefresh));
        // With the failed refresh and then offline, reaching the end fails the second page and
        // leaves ten rows. Once online again, showing the last row asks for the same page again
        // and gives twenty.
        offline();
        scrollToEnd(list);
        assertEquals(10, list.getAdapter().getItemCount());
        PortalServer.startAsProxy();
        showLastRow(list);
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
        assertAllHold(list, "省长");
    }

    @Test
    public void detailShowsThePageAndCollectSavesNewestFirstAndRemoves() {
        News first = news("第一条", "");
        NewsDetailActivity detail = launch(NewsDetailActivity.class, model(NewsDetailActivity.class, first));
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.ll_content)).getChildAt(0);
        // A news with an empty documents path still loads its url in the detail WebView.
        assertEquals(first.url, shadowOf(web).getLastLoadedUrl());
        detail.findViewById(R.id.cb_collect).performClick();
        settle();
        launch(NewsDetailActivity.class, model(NewsDetailActivity.class, news("第二条", ""))).findViewById(R.id.cb_collect).performClick();
        settle();

        MineCollectActivity saved = launch(MineCollectActivity.class, null);
        // Saved news is listed newest first, and each title is shown with two leading spaces,
        // which the expected texts include.
        assertEquals(Arrays.asList("  第二条", "  第一条"), texts(saved.findViewById(R.id.recyclerView)));
        assertEquals(View.GONE, saved.findViewById(R.id.tv_empty).getVisibility());
        click(saved.findViewById(R.id.recyclerView), "第一条");
        assertEquals(first.url, started(NewsDetailActivity.class).url);

        // Reopening a saved news shows the box checked, and unchecking it removes only that news
        // from the list.
        CheckBox collect = launch(NewsDetailActivity.class, model(NewsDetailActivity.class, first)).findViewById(R.id.cb_collect);
        assertTrue(collect.isChecked());
        collect.performClick();
        settle();
        assertEquals(Arrays.asList("  第二条"), texts(launch(MineCollectActivity.class, null).findViewById(R.id.recyclerView)));
    }

    @Test
    public void savedNewsSaysSoWhenThereIsNone() {
        MineCollectActivity saved = launch(MineCollectActivity.class, null);
        // With nothing saved, the empty text shows and the adapter holds no items.
        assertEquals(View.VISIBLE, saved.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, ((RecyclerView) saved.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void wifiOnlySwitchIsStoredAndReadBack() {
        Switch wifiOnly = launch(SettingActivity.class, null).findViewById(R.id.sw_wifi);
        // The switch starts off. One click stores true under WIFI_ONLY in the SP_NAME preferences,
        // and a new SettingActivity reads it back as checked.
        assertFalse(wifiOnly.isChecked());
        wifiOnly.performClick();
        assertTrue(((Switch) launch(SettingActivity.class, null).findViewById(R.id.sw_wifi)).isChecked());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(AppConstant.INSTANCE.getSP_NAME(), Context.MODE_PRIVATE)
                .getBoolean(ImageLoaderManager.WIFI_ONLY, false));
    }

    @Test
    public void connectivityChangesSetWifiAndWifiOnlyHoldsBackNetworkPictures() {
        launch(MainActivity.class, null);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each connectivity broadcast sets the static isWifi from the active network: true for
        // wifi, false for mobile.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertTrue(ImageLoaderManager.isWifi);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertFalse(ImageLoaderManager.isWifi);

        String picture = "http://app.province.example/pic/blue.png";
        ImageView image = new ImageView(app);
        ImageLoaderManager.getInstance(app).displayImage(image, picture);
        // A started load leaves a tag on the ImageView. With wifi-only off, the picture loads on
        // mobile.
        assertNotNull(image.getTag());
        // With wifi-only on and isWifi false, a fresh ImageView gets no tag, so no load is
        // started. Setting isWifi to true lets the same call load.
        app.getSharedPreferences(AppConstant.INSTANCE.getSP_NAME(), Context.MODE_PRIVATE).edit().putBoolean(ImageLoaderManager.WIFI_ONLY, true).commit();
        image = new ImageView(app);
        ImageLoaderManager.getInstance(app).displayImage(image, picture);
        assertNull(image.getTag());
        ImageLoaderManager.isWifi = true;
        ImageLoaderManager.getInstance(app).displayImage(image, picture);
        assertNotNull(image.getTag());
    }

    @Test
    public void weiXinShowsTheAccountAndItsCodeUnderATitleBar() {
        WeiXinActivity weiXin = launch(WeiXinActivity.class, null);
        // All texts under the window are gathered, so the title and the account line are found
        // wherever they sit.
        List<String> texts = texts(weiXin.getWindow().getDecorView());
        assertTrue(texts.contains("微信"));
        assertTrue(texts.contains("微信公众号：省政府网"));
        weiXin.findViewById(R.id.tv_titlebar_left).performClick();
        assertTrue(weiXin.isFinishing());
    }
}
