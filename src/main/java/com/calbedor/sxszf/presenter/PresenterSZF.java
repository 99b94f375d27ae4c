/*
 * Fetches channel data the same way as the other presenters and reports it, or the error code, to
 * the BeanCallBack. Its buildRows flattens the channels into rows: the very first item gets
 * itemType 2, later items get 3, and a header row goes in front of each channel. A final itemType
 * 4 row carrying the HOST_JGT url and the name "组织机构图" is then appended.
 */
package com.calbedor.sxszf.presenter;

import com.calbedor.sxszf.base.BasePresenter;
import com.calbedor.sxszf.bean.ChannelSZF;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.bean.ShengZhengFu;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.callback.EnqueneCallBack;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.utils.network.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;

public class PresenterSZF extends BasePresenter {


    public PresenterSZF(BeanCallBack beanCallBack) {
        this.beanCallBack=beanCallBack;
    }

    public void getChannels(String url){
        FormBody body = new FormBody.Builder()
                .build();
        OkHttpUtil.enqueueGet(url, body,  new EnqueneCallBack() {
            @Override
            public void onResponse(String json) {
                // gson comes from BasePresenter.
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
    public List<News> buildRows(List<ChannelSZF> channelSZFS){
        List<News> newsList = new ArrayList<>();
        Map<Integer,ChannelSZF> channelMap = new TreeMap<>();
        for (int i=0;i<channelSZFS.size();i++){
            // The key is the channel's start index before headers are inserted. TreeMap keeps the
            // keys ascending, and an empty channel is overwritten by the next channel that shares
            // its key.
            channelMap.put(newsList.size(),channelSZFS.get(i));
            newsList.addAll(channelSZFS.get(i).list);
        }
        for (int i=0;i<newsList.size();i++){
            // Only the first item overall gets 2, not the first item of each channel. For example,
            // channels with items a, b and c get types 2, 3 and 3, and after headers the list
            // reads H a b H c.
            if (i==0){
                newsList.get(i).itemType=2;
            }else {
                newsList.get(i).itemType=3;
            }
        }
        // offset counts the headers already inserted, because each one shifts the later start
        // indices by one.
        int offset = 0;
        for(Integer position : channelMap.keySet()){
            newsList.add(position+offset, new News(1,channelMap.get(position).cname,channelMap.get(position).documents));
            offset++;
        }
        // Appended after the headers are inserted, so it is always the last row. It is added even
        // when channelSZFS is empty, which gives a one-row list.
        News n = new News(4);
        n.url=AppConstant.INSTANCE.getHOST_JGT();
        n.cname="组织机构图";
        newsList.add(n);
        return newsList;
    }
}
