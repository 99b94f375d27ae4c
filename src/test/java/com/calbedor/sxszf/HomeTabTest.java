/*
 * Robolectric tests for the first tab's HomeFragment: its channel name bar and pager pages, the
 * YaoWenFragment headline page, the ShengZhangFragment page, the paged and picture channel lists
 * in ListViewActivity, and the LunBoViewPager carousel. The home() helper launches MainActivity
 * and takes the fragment tagged "0". The page() helper finds a pager page by its tag, and list()
 * reads the page's recyclerView. The refresh tests all follow one pattern: a failed refresh leaves
 * the view types untouched, and a successful one leaves exactly one view in the header row.
 */
package com.calbedor.sxszf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.sxszf.activity.ListFlagActivity;
import com.calbedor.sxszf.activity.ListViewActivity;
import com.calbedor.sxszf.activity.NewsDetailActivity;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.fragment.HomeFragment;
import com.calbedor.sxszf.fragment.channel.NewsListFragment;
import com.calbedor.sxszf.fragment.channel.ShengZhangFragment;
import com.calbedor.sxszf.fragment.channel.YaoWenFragment;
import com.calbedor.sxszf.view.LunBoViewPager;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class HomeTabTest extends AppTest {

    private HomeFragment home() {
        return (HomeFragment) launch(MainActivity.class, null).getSupportFragmentManager().findFragmentByTag("0");
    }

    private static Fragment page(HomeFragment home, int position) {
        // This is the tag format the support library's FragmentPagerAdapter gives the pages it
        // adds. A page that has not been created yet is not found and null comes back.
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position);
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** The header row's views: one carousel, not one per load. */
    private static int headers(RecyclerView list) {
        // The holder for position 0 is only returned while that row is laid out, so the list is
        // scrolled to the top and settled first. If the row were not laid out, the itemView access
        // would fail on null.
        list.scrollToPosition(0);
        settle();
        return ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildCount();
    }

    @Test
    public void homeShowsOnePagePerChannelUnderItsName() {
        HomeFragment home = home();
        // The channel names appear in tab order, and page 0 is built at launch as a
        // YaoWenFragment.
        assertEquals(Arrays.asList("要闻", "省长", "图集", "市县"), texts(home.getView().findViewById(R.id.ll_tabs)));
        assertTrue(page(home, 0) instanceof YaoWenFragment);

        // Clicking the third name creates page 2. That page must be a NewsListFragment whose URL
        // argument is the full documents address, and it must show that channel's rows.
        click(home.getView(), "图集");
        Fragment page = page(home, 2);
        assertTrue(page instanceof NewsListFragment);
        assertEquals("http://app.province.example/home/tj/documents.json", page.getArguments().getString(AppConstant.INSTANCE.getURL()));
        assertNotNull(find(page.getView(), "图集：雪后古城"));
        click(home.getView(), "省长");
        assertTrue(page(home, 1) instanceof ShengZhangFragment);
    }

    @Test
    public void yaoWenShowsCarouselAndEveryRowKindAndRefreshesWithOneCarousel() throws Exception {
        YaoWenFragment yaoWen = (YaoWenFragment) page(home(), 0);
        RecyclerView list = list(yaoWen);
        // The headline page mixes all six row types, checked as a set rather than as a sequence.
        assertTrue(types(list).containsAll(Arrays.asList(1, 2, 3, 4, 5, 6)));
        assertNotNull(find(list, "全省经济工作会议在省城召开"));
        // Each row's audio icon is found through the title's parent. A row with audio shows the
        // icon, and a row without it hides it as INVISIBLE, not GONE, so the row keeps its layout
        // space.
        View audio = ((View) find(list, "省政府常务会议研究部署近期重点工作").getParent()).findViewById(R.id.iv_audio);
        View silent = ((View) find(list, "全省安全生产电视电话会议召开").getParent()).findViewById(R.id.iv_audio);
        assertEquals(View.VISIBLE, audio.getVisibility());
        assertEquals(View.INVISIBLE, silent.getVisibility());

        List<Integer> shown = types(list);
        refreshFails((SwipeRefreshLayout) yaoWen.getView().findViewById(R.id.swipeRefresh));
        assertEquals(shown, types(list));
        pullToRefresh((SwipeRefreshLayout) yaoWen.getView().findViewById(R.id.swipeRefresh));
        assertEquals(1, headers(list));
    }

    @Test
    public void yaoWenTitleRowsOpenTheirListsAndRowsTheirNews() {
        RecyclerView list = list(page(home(), 0));
        click(list, "全省安全生产电视电话会议召开");
        assertEquals("全省安全生产电视电话会议召开", started(NewsDetailActivity.class).title);
        // The title rows sit below the first screen, so the list is scrolled to each one before it
        // is clicked.
        scrollTo(list, 1);
        click(list, "省长");
        assertEquals("省长", started(ListFlagActivity.class).cname);
        scrollTo(list, 4);
        click(list, "解读");
        assertEquals("http://app.province.example/list/jd/documents.json", started(ListViewActivity.class).documents);
        click(list, "解读：新农村建设意见");
        assertEquals("解读：新农村建设意见", started(NewsDetailActivity.class).title);
    }

    @Test
    public void channelListPagesUntilARequestFailsAndRefreshStartsAgain() throws Exception {
        ListViewActivity activity = launch(ListViewActivity.class, model(ListViewActivity.class, news("市县", "/home/sx/documents.json")));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first load gives four rows. Reaching the end once adds a page of two, and the two
        // further ends add nothing because the next page request fails and paging stops.
        assertEquals(Arrays.asList(1, 2, 2, 2), types(list));
        scrollToEnd(list);
        assertEquals(Arrays.asList(1, 2, 2, 2, 2, 2), types(list));
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(6, types(list).size());

        // A refresh drops back to the first four rows and turns paging on again, so one more end
        // brings the count back to six.
        pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh));
        assertEquals(4, types(list).size());
        scrollToEnd(list);
        assertEquals(6, types(list).size());

        // The last row shows, asking for the next page, and a refresh starts before it is in:
        // each answer adds its own rows once.
        pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh));
        showLastRow(list);
        pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh));
        // The refresh leaves four rows, and the page answer that was already in flight adds two,
        // giving six.
        assertEquals(6, types(list).size());
    }

    @Test
    public void pictureChannelShowsPictureRowsThatOpenTheirNews() {
        ListViewActivity activity = launch(ListViewActivity.class, model(ListViewActivity.class, news("图集", "/home/tj/documents.json")));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The picture channel shows one first row followed by two rows of another type.
        assertEquals(Arrays.asList(1, 3, 3), types(list));
        click(list, "图集：春到田园");
        assertEquals("图集：春到田园", started(NewsDetailActivity.class).title);
    }

    @Test
    public void shengZhangChannelShowsCarouselAndGroupedList() throws Exception {
        HomeFragment home = home();
        click(home.getView(), "省长");
        ShengZhangFragment page = (ShengZhangFragment) page(home, 1);
        RecyclerView list = list(page);
        List<Integer> types = types(list);
        // After the carousel row come seven rows, the last group holding two items.
        assertEquals(Arrays.asList(3, 1, 3, 3, 1, 3, 3), types.subList(1, types.size()));
        assertNotNull(find(list, "省长主持召开省政府常务会议"));
        // The group title row opens ListViewActivity with the group's documents address.
        click(list, "省长活动");
        assertEquals("http://app.province.example/list/szhd/documents.json", started(ListViewActivity.class).documents);
        click(list, "省长出席全省招商引资大会");
        assertEquals("省长出席全省招商引资大会", started(NewsDetailActivity.class).title);

        refreshFails((SwipeRefreshLayout) page.getView().findViewById(R.id.swipeRefresh));
        assertEquals(types, types(list));
        pullToRefresh((SwipeRefreshLayout) page.getView().findViewById(R.id.swipeRefresh));
        assertEquals(1, headers(list));
    }

    @Test
    public void carouselMovesOnByItselfStopsOnPauseAndOpensTheTappedItem() {
        LunBoViewPager carousel = ((YaoWenFragment) page(home(), 0)).headerViewHolder.lubBo;
        int first = carousel.getCurrentItem();
        // With three items, three seconds of main-looper time move the carousel on by one and wrap
        // around, so item 2 goes to item 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int shown = carousel.getCurrentItem();
        assertEquals((first + 1) % 3, shown);
        // After onPause, six more seconds, or two intervals, must leave the item unchanged.
        carousel.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(shown, carousel.getCurrentItem());

        // These titles follow the carousel's item order, so titles[shown] is the item on screen
        // and the tap must open exactly that news.
        String[] titles = {"全省经济工作会议在省城召开", "春季植树造林活动全面启动", "我省新开通三条高速公路"};
        click(carousel, titles[shown]);
        assertEquals(titles[shown], started(NewsDetailActivity.class).title);
    }
}
