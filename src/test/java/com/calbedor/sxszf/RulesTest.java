/*
 * Checks the rows that PresenterYaoWen, PresenterSZF and PresenterListFlag build from groups of
 * channels, mostly by comparing the sequence of each row's itemType. Channels are built with a
 * name and a count of blank News items. As a result, the expected types depend only on the channel
 * names, sizes and order, and on the extra lists or title passed in.
 */
package com.calbedor.sxszf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbedor.sxszf.bean.ChannelSZF;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.presenter.PresenterListFlag;
import com.calbedor.sxszf.presenter.PresenterSZF;
import com.calbedor.sxszf.presenter.PresenterYaoWen;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules by which the presenters turn a grouped page into list rows. */
public class RulesTest {

    private static ChannelSZF channel(String cname, int size) {
        ChannelSZF channel = new ChannelSZF();
        channel.cname = cname;
        channel.list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            channel.list.add(new News());
        }
        return channel;
    }

    private static List<Integer> types(List<News> rows) {
        List<Integer> types = new ArrayList<>();
        for (News row : rows) {
            types.add(row.itemType);
        }
        return types;
    }

    @Test
    public void yaoWenPutsCarouselAndTopicAboveTheGovernorAndPairsTheReadings() {
        // The constructor gets null, and buildRows is called directly, so only the row-building
        // rules are tested.
        PresenterYaoWen presenter = new PresenterYaoWen(null);
        List<News> top = new ArrayList<>(Collections.singletonList(new News()));
        List<News> rows = presenter.buildRows(Arrays.asList(channel("省长", 2), channel("解读", 5), channel("专题", 1), channel("文件", 1)),
                top, Collections.singletonList(new News()), Collections.singletonList(new News()));
        assertEquals(Arrays.asList(3, 5, 6, 1, 2, 3, 1, 4, 3, 1, 2, 1, 2), types(rows));
        // The presenter keeps all five items of the 解读 channel.
        assertEquals(5, presenter.getJieDu().list.size());
        assertTrue(rows.get(10).isZtPic());
    }

    @Test
    public void shengZhengFuStartsWithABigPictureAndEndsWithTheOrganisationChart() {
        PresenterSZF presenter = new PresenterSZF(null);
        // The 空 channel has no items and yields no rows, so the six types come from the other two
        // channels plus the closing row.
        List<News> rows = presenter.buildRows(Arrays.asList(channel("省长", 2), channel("空", 0), channel("副省长", 1)));
        assertEquals(Arrays.asList(1, 2, 3, 1, 3, 4), types(rows));
        assertEquals("副省长", rows.get(3).cname);
        assertEquals(AppConstant.INSTANCE.getHOST_JGT(), rows.get(5).url);
        assertEquals(Collections.singletonList(4), types(presenter.buildRows(new ArrayList<ChannelSZF>())));
    }

    @Test
    public void listFlagHasTheHeaderPictureOnlyForHuDongJiaoLiu() {
        PresenterListFlag presenter = new PresenterListFlag(null);
        // The same kind of one-item channels produce a leading type-2 row only when the title is
        // 互动交流; under 省级事项, a channel gives just types 1 and 3.
        assertEquals(Arrays.asList(2, 1, 3, 1, 3), types(presenter.buildRows(Arrays.asList(channel("信箱", 1), channel("访谈", 1)), null, "互动交流")));
        assertEquals(Arrays.asList(1, 3), types(presenter.buildRows(Collections.singletonList(channel("审批", 1)), null, "省级事项")));
    }
}
