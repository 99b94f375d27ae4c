/*
 * Fetches channel data like the other presenters, and in buildRows builds rows for a page that can
 * start with a slide row and a top row. The items of the 解读 channel are moved into jieDu and
 * replaced in that channel by placeholders, one for each pair of items. Every row gets itemType 3
 * and a header goes in front of each channel. The first item of each channel is then retyped: 4
 * for 解读, and 2 for the others, with 专题 also calling setZtPic. The 省长 channel additionally retypes
 * the rows just before its header.
 */
package com.calbedor.sxszf.presenter;

import com.calbedor.sxszf.base.BasePresenter;
import com.calbedor.sxszf.bean.ChannelSZF;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.bean.ShengZhengFu;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.callback.EnqueneCallBack;
import com.calbedor.sxszf.utils.ListUtils;
import com.calbedor.sxszf.utils.network.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;

public class PresenterYaoWen extends BasePresenter {
    /**
     * Holds the original items of the 解读 channel after buildRows runs; callers read it through
     * getJieDu.
     */
    ChannelSZF jieDu;
    public PresenterYaoWen(BeanCallBack beanCallBack) {
        this.beanCallBack=beanCallBack;
        // Created once; buildRows only replaces its list, so getJieDu returns the same object
        // across calls.
        jieDu = new ChannelSZF();
    }

    public void getChannels(String url){
        FormBody body = new FormBody.Builder()
                .build();
        OkHttpUtil.enqueueGet(url, body,  new EnqueneCallBack() {
            @Override
            public void onResponse(String json) {
                ShengZhengFu shengZhengFu = gson.fromJson(json, ShengZhengFu.class);
                beanCallBack.callBackBean(shengZhengFu);
            }

            @Override
            public void onFailure(int errorCode) {
                beanCallBack.callBackError(errorCode);
            }
        });
    }

    /**
     * 初始化数据
     */
    public List<News> buildRows(List<ChannelSZF> channelSZFS, List<News> newsList, List<News> slideNewsList, List<News> topNewsList){
        List<News> rows = new ArrayList<>();
        Map<Integer,ChannelSZF> channelMap = new TreeMap<>();
        // Reset on every call, so getJieDu reflects only the latest buildRows.
        jieDu.list = new ArrayList<>();
        // These rows are added to the caller's newsList itself, so passing the same list again
        // appends them a second time.
        if (!ListUtils.isEmpty(slideNewsList)) {
            newsList.add(new News());
        }
        if (!ListUtils.isEmpty(topNewsList)) {
            // Only the first top item is used.
            newsList.add(topNewsList.get(0));
        }
        rows.addAll(newsList);
        for (int i=0;i<channelSZFS.size();i++){
            if ("解读".equals(channelSZFS.get(i).cname)){
                jieDu.list.addAll(channelSZFS.get(i).list);
                // The channel's list is cleared in place, so the caller's ChannelSZF loses its
                // items and jieDu.list holds them. Integer division sets the placeholder count: 5
                // items give 2 rows, and 1 item gives none.
                channelSZFS.get(i).list.clear();
                for (int j=0;j<jieDu.list.size()/2;j++){
                    channelSZFS.get(i).list.add(new News());
                }
                // Only the first channel named 解读 is moved.
                break;
            }
        }
        for (int i=0;i<channelSZFS.size();i++){
            // Keys are start indices in rows, counted after the prefix.
            channelMap.put(rows.size(),channelSZFS.get(i));
            rows.addAll(channelSZFS.get(i).list);
        }
        // The prefix rows also get 3 here, and the header loop retypes some of them.
        for (int i=0;i<rows.size();i++){
            rows.get(i).itemType=3;
        }
        int offset = 0;
        for(Integer position : channelMap.keySet()){
            rows.add(position+offset, new News(1,channelMap.get(position).cname,channelMap.get(position).documents));
            if ("省长".equals(channelMap.get(position).cname)){
                if (!ListUtils.isEmpty(topNewsList)) {
                    // Position -1 is the row just before the header and -2 the one before it. When
                    // 省长 is the first channel, these are the last prefix rows added above.
                    rows.get(position+offset-1).itemType=6;
                }
                if (!ListUtils.isEmpty(slideNewsList)) {
                    rows.get(position+offset-2).itemType=5;
                }
                // position+offset+1 is the first item after the header, so every channel reaching
                // these branches needs at least one item.
                rows.get(position+offset+1).itemType=2;
            }else if ("解读".equals(channelMap.get(position).cname)){
                rows.get(position+offset+1).itemType=4;
            }else if ("专题".equals(channelMap.get(position).cname)){
                rows.get(position+offset+1).itemType=2;
                // It gets type 2 like other channels, plus the setZtPic flag.
                rows.get(position+offset+1).setZtPic(true);
            }else {
                rows.get(position+offset+1).itemType=2;
            }
            offset++;
        }
        return rows;
    }

    public ChannelSZF getJieDu() {
        return jieDu;
    }
}
