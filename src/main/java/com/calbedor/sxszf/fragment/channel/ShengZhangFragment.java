/*
 * Shows a channel overview as one list: a carousel header, then loose items, then a title row and
 * its items for each sub-channel. initData replaces "documents" with "list" in the URL argument,
 * and getChannels fetches that URL. The callback stores lunBoDatas, flattens the response into
 * allChannels in buildRows and signals mHandler. On the main thread, mHandler swaps the adapter
 * data and rebuilds the header, or shows a toast on failure. Pull-to-refresh repeats initData, and
 * onPause pauses lubBo once a header exists.
 */
package com.calbedor.sxszf.fragment.channel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.activity.ListViewActivity;
import com.calbedor.sxszf.activity.NewsDetailActivity;
import com.calbedor.sxszf.activity.WebActivity;
import com.calbedor.sxszf.adapter.OrderMultipleAdapterShengZhang;
import com.calbedor.sxszf.base.BaseFragment;
import com.calbedor.sxszf.bean.ChannelSZF;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.bean.ShengZhengFu;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.listener.OnItemClickListener;
import com.calbedor.sxszf.utils.CommonUtil;
import com.calbedor.sxszf.utils.ToastUtils;
import com.calbedor.sxszf.view.LunBoViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShengZhangFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private OrderMultipleAdapterShengZhang mAdapter;
    /**
     * Null until the first successful load. It is replaced each time the header is rebuilt, which
     * is why onPause checks it.
     */
    public HeaderViewHolder headerViewHolder;
    /**
     * Carousel items from the latest response. They are set in the callback and read later by
     * addHeaderView on the main thread.
     */
    List<News> lunBoDatas;
    /**
     * Flattened rows from buildRows; each load creates a new list rather than refilling the old
     * one.
     */
    List<News> allChannels;

    public static ShengZhangFragment newInstance(String data, String url) {
        ShengZhangFragment fragment = new ShengZhangFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        args.putString(AppConstant.INSTANCE.getURL(), url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter = new OrderMultipleAdapterShengZhang(context, allChannels));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        String tempUrl = getArguments().getString(AppConstant.INSTANCE.getURL());
        // Every "documents" in the channel URL becomes "list" for this request.
        tempUrl = tempUrl.replace("documents", "list");
        getChannels(tempUrl);
    }


    private void getChannels(String url) {
        cot.getShengZhengFu(url, new BeanCallBack() {
            @Override
            public void callBackBean(Object bean) {
                ShengZhengFu shengZhengFu = (ShengZhengFu) bean;
                List<ChannelSZF> channelSZFS = shengZhengFu.getChannels();
                //轮播图
                lunBoDatas = shengZhengFu.getLunbo();
                List<News> channellist = shengZhengFu.getChannellist();
                buildRows(channelSZFS, channellist);
            }

            @Override
            public void callBackError(int code) {
                // Only the failure message is sent, so the rows and header from the previous load
                // stay on screen.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    public void buildRows(List<ChannelSZF> channelSZFS, List<News> channellist) {
        allChannels = new ArrayList<>();
        // list position where each channel's items start -> channel
        Map<Integer, ChannelSZF> channelMap = new TreeMap<>();
        allChannels.addAll(channellist);
        for (int i = 0; i < channelSZFS.size(); i++) {
            // A channel with an empty list has the same start as the next channel, so the later
            // put replaces it and only the later channel gets a title row.
            channelMap.put(allChannels.size(), channelSZFS.get(i));
            allChannels.addAll(channelSZFS.get(i).list);
        }
        for (int i =0;i<allChannels.size();i++) {
            // Every data row, loose or from a channel, gets type 3 before any title rows are
            // added; title rows are built with 1.
            allChannels.get(i).itemType = 3;
        }
        // insert a title row before each channel, shifted by the rows already inserted
        int offset = 0;
        // TreeMap returns the starts in ascending order, which the running offset depends on.
        // Example: loose c0, c1, then channel A with a0..a2 and channel B with b0, b1 give starts
        // 2 and 5. Titles go in at 2 and at 5+1, giving c0, c1, A, a0, a1, a2, B, b0, b1.
        for (Integer start : channelMap.keySet()) {
            allChannels.add(start + offset, new News(1, channelMap.get(start).cname, channelMap.get(start).documents));
            offset++;
        }
        // what 0 tells the handler to show allChannels and rebuild the header.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * rv_header is inflated without a parent, so the code sets full-width, wrap-height params by
     * hand before adding it to the adapter. lubBo is then filled with the stored lunBoDatas.
     */
    private void addHeaderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_header, null);
        headerViewHolder = new HeaderViewHolder(view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addHeaderView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        CommonUtil.suitDisplay(headerViewHolder.lubBo, 16, 9);
        headerViewHolder.lubBo.initData(lunBoDatas);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            swipeRefresh.setRefreshing(false);
            // A failed load (what 1) keeps the rows that are shown and says so.
            if (msg.what == 1) {
                ToastUtils.showToast("加载失败");
                return;
            }
            mAdapter.setNewData(allChannels);
            // Removing every header before addHeaderView keeps repeated loads from stacking
            // headers.
            mAdapter.removeAllHeaderView();
            addHeaderView();
        }
    };

    @Override
    public void OnItemClick(Object data, int position) {
        // The route depends only on position, not on the row: 1 opens ListViewActivity, 2 opens
        // WebActivity, and anything else opens the detail screen.
        if (position == 1) {
            startActivity(AppConstant.INSTANCE.getMODEL(), (News) data, ListViewActivity.class);
        } else if (position == 2) {
            startActivity(AppConstant.INSTANCE.getMODEL(), (News) data, WebActivity.class);
        } else {
            startActivity(AppConstant.INSTANCE.getMODEL(), (News) data, NewsDetailActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The header, and with it lubBo, exists only after a successful load.
        if (headerViewHolder != null) {
            headerViewHolder.lubBo.onPause();
        }
    }

    /**
     * Holds the header's carousel; the constructor binds lubBo from the view it is given.
     */
    public class HeaderViewHolder {

        @BindView(R.id.lubBo)
        public LunBoViewPager lubBo;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
