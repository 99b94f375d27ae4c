/*
 * Fetches channel data with a GET through OkHttpUtil, parses it into ShengZhengFu and passes it,
 * or the error code, to the BeanCallBack given at construction. buildRows then flattens a list of
 * channels into one row list for display. Each channel's items are marked itemType 3 and get a
 * header row in front of them, and an extra leading row is added when type[0] is "互动交流".
 */
package com.calbedor.sxszf.presenter;

import com.calbedor.sxszf.base.BasePresenter;
import com.calbedor.sxszf.bean.ChannelSZF;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.bean.ShengZhengFu;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.callback.EnqueneCallBack;
import com.calbedor.sxszf.utils.network.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;

public class PresenterListFlag extends BasePresenter {
    public PresenterListFlag(BeanCallBack beanCallBack) {
        this.beanCallBack=beanCallBack;
    }

    public void getChannels(String url){
        FormBody body = new FormBody.Builder()
                .build();
        OkHttpUtil.enqueueGet(url, body,  new EnqueneCallBack() {
            @Override
            public void onResponse(String json) {
                // gson is inherited from BasePresenter; the parsed object goes to the callback
                // unchanged.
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
    public List<News> buildRows(List<ChannelSZF> channels, List<News> news, String... type){
        List<News> newsList = new ArrayList<>();
        Map<Integer,ChannelSZF> channelMap = new TreeMap<>();
        for (int i=0;i<channels.size();i++){
            // The key is the channel's start index in the flat list before any header is inserted.
            // An empty channel shares its key with the next channel, so put keeps only the later
            // one and the empty channel gets no header. TreeMap returns the keys in ascending
            // order, which the header loop below depends on.
            channelMap.put(newsList.size(),channels.get(i));
            newsList.addAll(channels.get(i).list);
        }
        // This runs before the headers go in, so only channel items get itemType 3.
        for (int i=0;i<newsList.size();i++){
            newsList.get(i).itemType=3;
        }
        // Each inserted header shifts every later start index by one, and offset counts the
        // headers already inserted. For example, channels of 2 and 3 items have keys 0 and 2, so
        // headers go in at 0 and 3, giving H x x H y y y.
        int offset = 0;
        for(Integer position : channelMap.keySet()){
            newsList.add(position+offset, new News(1,channelMap.get(position).cname,channelMap.get(position).documents));
            offset++;
        }
        // Only type[0] is read. The row goes in at index 0 after all headers are placed, so it
        // comes before the first header.
        if ("互动交流".equals(type[0])) {
            newsList.add(0, new News(2));
        }
        return newsList;
    }
}
