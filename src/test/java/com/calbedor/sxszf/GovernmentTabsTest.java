/*
 * Robolectric tests for MainActivity's second and third bottom tabs and the screens they open:
 * ShengZhangActivity, ZhengWuFragment's tiles, ListFlagActivity, ListViewActivity and WebActivity.
 * Most tests launch a screen and check its row view-type sequence or title. They then click rows
 * or tiles and read back the model or extras of the activity that was started. The list tests end
 * by driving swipe-to-refresh twice, once with the request failing and once with it succeeding.
 * The tab helper is the entry point for the tab tests, and every test leans on helpers inherited
 * from AppTest.
 */
package com.calbedor.sxszf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.sxszf.activity.ListFlagActivity;
import com.calbedor.sxszf.activity.ListViewActivity;
import com.calbedor.sxszf.activity.NewsDetailActivity;
import com.calbedor.sxszf.activity.ShengZhangActivity;
import com.calbedor.sxszf.activity.WebActivity;
import com.calbedor.sxszf.bean.Channel;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.fragment.ZhengWuFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import portal.PortalServer;

public class GovernmentTabsTest extends AppTest {

    /**
     * Launches MainActivity, clicks the bottom-bar child at the given index and returns the view
     * of the fragment tagged with that index as a string, so tab(1) returns the view of fragment
     * "1". The settle() call comes before the lookup so that the switch started by the click has
     * run by then.
     */
    private View tab(int position) {
        MainActivity main = launch(MainActivity.class, null);
        ((LinearLayout) main.findViewById(R.id.llBottom)).getChildAt(position).performClick();
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("" + position).getView();
    }

    @Test
    public void shengZhengFuTabListsChannelsAndOpensByRowKind() throws Exception {
        View tab = tab(1);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The nine rows' view types, in order. Each of the four clicks below hits a different kind
        // of row, and each check reads the field its handler copied into the started activity's
        // model.
        assertEquals(Arrays.asList(1, 2, 3, 1, 3, 3, 1, 3, 4), types(list));
        click(list, "省长");
        assertEquals("http://app.province.example/szf/sz.json", started(ShengZhangActivity.class).documents);
        click(list, "省长简介");
        assertEquals("省长简介", started(NewsDetailActivity.class).title);
        // The last two rows clicked lie below the first screen, so the list is scrolled to its end
        // before they can be found.
        scrollToEnd(list);
        click(list, "秘书长");
        assertEquals("秘书长", started(ListViewActivity.class).cname);
        click(list, "组织机构图");
        assertEquals(AppConstant.INSTANCE.getHOST_JGT(), started(WebActivity.class).url);

        // The adapter is kept by identity. A failed refresh must leave this same instance in
        // place, while a successful one installs a new adapter that still holds nine rows.
        RecyclerView.Adapter<?> loaded = list.getAdapter();
        refreshFails((SwipeRefreshLayout) tab.findViewById(R.id.swipeRefresh));
        assertSame(loaded, list.getAdapter());
        pullToRefresh((SwipeRefreshLayout) tab.findViewById(R.id.swipeRefresh));
        assertNotSame(loaded, list.getAdapter());
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void governorPageShowsBannerAndGroupedListAndRefreshes() throws Exception {
        // The model is built from a News holding only a title and a relative documents path.
        ShengZhangActivity activity = launch(ShengZhangActivity.class, model(ShengZhangActivity.class, news("省长", "/szf/sz.json")));
        assertEquals("省长", ((TextView) activity.findViewById(R.id.tv_titlebar_name)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<Integer> types = types(list);
        // Position 0 is the banner row and its type is not pinned, so only the six rows after it
        // are compared.
        assertEquals(Arrays.asList(3, 1, 3, 3, 1, 3), types.subList(1, types.size()));
        assertNotNull(find(list, "省长调研城市建设"));
        click(list, "工作动态");
        assertEquals("工作动态", started(ListViewActivity.class).cname);
        click(list, "省长简历");
        assertEquals("省长简历", started(NewsDetailActivity.class).title);

        // A failed refresh must leave the rows exactly as they were loaded.
        refreshFails((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh));
        assertEquals(types, types(list));
        pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh));
        // After a successful refresh the header's item view must have exactly one child, so a
        // reload does not stack a second banner into it. The scroll and settle make sure position
        // 0 is laid out before its holder is read.
        list.scrollToPosition(0);
        settle();
        assertEquals(1, ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildCount());
        // The title bar's left view finishes the activity.
        activity.findViewById(R.id.tv_titlebar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zhengWuTilesOpenTheirPagesAndChannels() {
        View tab = tab(2);
        // These three arrays run in parallel: tile i must start WebActivity with hosts[i] as the
        // URL extra and names[i] as the CHANNEL_NAME extra. Their lengths and order must stay
        // matched.
        int[] tiles = {R.id.iv_xxgk, R.id.iv_fudt, R.id.iv_gb};
        String[] hosts = {AppConstant.INSTANCE.getHOST_XXGK(), AppConstant.INSTANCE.getHOST_ZWDT(), AppConstant.INSTANCE.getHOST_ZFGB()};
        String[] names = {"信息公开", "政务大厅", "政府公报"};
        for (int i = 0; i < tiles.length; i++) {
            tab.findViewById(tiles[i]).performClick();
            settle();
            Intent intent = nextStarted();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(hosts[i], intent.getStringExtra(AppConstant.INSTANCE.getURL()));
            assertEquals(names[i], intent.getStringExtra(AppConstant.INSTANCE.getCHANNEL_NAME()));
        }
        // The last two tiles open ListFlagActivity instead. For the second tile the started model
        // must be a Channel carrying the channel's documents address.
        tab.findViewById(R.id.iv_sjsx).performClick();
        settle();
        assertEquals("省级事项", started(ListFlagActivity.class).cname);
        tab.findViewById(R.id.iv_hdjl).performClick();
        settle();
        News channel = started(ListFlagActivity.class);
        assertTrue(channel instanceof Channel);
        assertEquals("http://app.province.example/zw/hdjl.json", channel.documents);
    }

    @Test
    public void zhengWuChannelTilesAskForTheChannelsAgainUntilTheyAreIn() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // This fresh ZhengWuFragment reuses the arguments of the tab fragment tagged "2". It is
        // added while offline, so its channel request fails from the start.
        ZhengWuFragment zhengWu = new ZhengWuFragment();
        zhengWu.setArguments(main.getSupportFragmentManager().findFragmentByTag("2").getArguments());
        offline();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, zhengWu).commitNow();
        settle();
        // A channel tile clicked before the channels are in only shows the loading toast and
        // starts nothing.
        zhengWu.getView().findViewById(R.id.iv_hdjl).performClick();
        settle();
        assertEquals("正在加载，请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // With PortalServer running again, the first click only asks for the channels again and
        // still starts nothing. The answer arrives during settle(), so the second click opens the
        // channel at once, with no settle in between.
        PortalServer.startAsProxy();
        zhengWu.getView().findViewById(R.id.iv_sjsx).performClick();
        settle();
        assertNull(nextStarted());
        zhengWu.getView().findViewById(R.id.iv_sjsx).performClick();
        assertEquals("省级事项", started(ListFlagActivity.class).cname);
    }

    @Test
    public void listFlagShowsHeaderPictureAndGroupsAndRefreshes() throws Exception {
        ListFlagActivity activity = launch(ListFlagActivity.class, model(ListFlagActivity.class, news("互动交流", "/zw/hdjl.json")));
        assertEquals("互动交流", ((TextView) activity.findViewById(R.id.tv_titlebar_name)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Six rows in order; the first row's type differs from the group pattern that follows it.
        assertEquals(Arrays.asList(2, 1, 3, 3, 1, 3), types(list));
        click(list, "省长信箱");
        assertEquals("http://app.province.example/list/szhd/documents.json", started(ListViewActivity.class).documents);
        click(list, "关于小区供暖问题的答复");
        assertEquals("关于小区供暖问题的答复", started(NewsDetailActivity.class).title);

        // The row count stays at six after both a failed and a successful refresh, so a reload
        // replaces the rows instead of appending to them.
        refreshFails((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh));
        assertEquals(6, types(list).size());
        pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh));
        assertEquals(6, types(list).size());
        activity.findViewById(R.id.tv_titlebar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listViewShowsTheChannelUnderItsName() {
        ListViewActivity activity = launch(ListViewActivity.class, model(ListViewActivity.class, news("副省长", "/list/fsz/documents.json")));
        assertEquals("副省长", ((TextView) activity.findViewById(R.id.tv_titlebar_name)).getText().toString());
        // The click targets a title taken from the channel's own documents list, which shows the
        // list is loaded from the model's path.
        click(activity.findViewById(R.id.recyclerView), "副省长：第二篇");
        assertEquals("副省长：第二篇", started(NewsDetailActivity.class).title);
        activity.findViewById(R.id.tv_titlebar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageLoadsWithItsTitleAndShowsLoadingUntilFinishedOrFailed() {
        // WebActivity is started the same way the tiles start it, with the URL and CHANNEL_NAME
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(AppConstant.INSTANCE.getURL(), AppConstant.INSTANCE.getHOST_ZFGB())
                .putExtra(AppConstant.INSTANCE.getCHANNEL_NAME(), "政府公报");
        WebActivity activity = launch(WebActivity.class, intent);
        // The WebView is reached as the first child of ll_content, and its shadow reports the last
        // URL it was asked to load.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.ll_content)).getChildAt(0);
        assertEquals(AppConstant.INSTANCE.getHOST_ZFGB(), shadowOf(web).getLastLoadedUrl());
        assertEquals("政府公报", ((TextView) activity.findViewById(R.id.tv_titlebar_name)).getText().toString());

        // The WebViewClient callbacks are invoked directly. A page start must show the loading
        // dialog and a page finish must hide it. An error after a new start must hide it as well.
        shadowOf(web).getWebViewClient().onPageStarted(web, AppConstant.INSTANCE.getHOST_ZFGB(), (Bitmap) null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, AppConstant.INSTANCE.getHOST_ZFGB());
        assertFalse(loading.isShowing());
        shadowOf(web).getWebViewClient().onPageStarted(web, AppConstant.INSTANCE.getHOST_ZFGB(), (Bitmap) null);
        shadowOf(web).getWebViewClient().onReceivedError(web, null, null);
        assertFalse(loading.isShowing());
        activity.findViewById(R.id.tv_titlebar_left).performClick();
        assertTrue(activity.isFinishing());

        // When started with a News model that has an empty documents path instead of extras, the
        // title bar takes the news title.
        WebActivity fromNews = launch(WebActivity.class, model(WebActivity.class, news("组织机构图", "")));
        assertEquals("组织机构图", ((TextView) fromNews.findViewById(R.id.tv_titlebar_name)).getText().toString());
    }
}
