/*
 * Shows a channel as one list under a carousel header. The request and the row building are left
 * to PresenterYaoWen, and the fragment gets the result through its own BeanCallBack methods.
 * initData creates a presenter with this fragment as its callback, replaces "documents" with
 * "index" in the URL argument, and asks for channels. callBackBean stores lunBoDatas, tupianLink
 * and ztLink, gets the flattened rows from presenter.buildRows, and signals mHandler. On the main
 * thread, mHandler passes these to the adapter and rebuilds the header.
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
import com.calbedor.sxszf.activity.ListFlagActivity;
import com.calbedor.sxszf.activity.ListViewActivity;
import com.calbedor.sxszf.activity.NewsDetailActivity;
import com.calbedor.sxszf.adapter.OrderMultipleAdapterYaoWen;
import com.calbedor.sxszf.base.BaseFragment;
import com.calbedor.sxszf.bean.ChannelSZF;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.bean.ShengZhengFu;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.listener.OnItemClickListener;
import com.calbedor.sxszf.presenter.PresenterYaoWen;
import com.calbedor.sxszf.utils.CommonUtil;
import com.calbedor.sxszf.utils.ListUtils;
import com.calbedor.sxszf.utils.ToastUtils;
import com.calbedor.sxszf.view.LunBoViewPager;

import java.util.List;

public class YaoWenFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, BeanCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private OrderMultipleAdapterYaoWen mAdapter;
    /**
     * A new presenter is created on every initData. The handler reads getJieDu from whichever
     * presenter is current when its message arrives.
     */
    PresenterYaoWen presenter;
    public HeaderViewHolder headerViewHolder;

    List<News> allChannels;
    List<News> lunBoDatas;
    /**
     * Both lists are kept in fields because they go into buildRows and are later handed to the
     * adapter by the handler.
     */
    List<News> tupianLink;
    List<News> ztLink;

    public static YaoWenFragment newInstance(String data, String url) {
        YaoWenFragment fragment = new YaoWenFragment();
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
        recyclerView.setAdapter(mAdapter = new OrderMultipleAdapterYaoWen(context, allChannels));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new PresenterYaoWen(this);
        String url = getArguments().getString(AppConstant.INSTANCE.getURL());
        // Every "documents" in the URL becomes "index" for this request.
        url = url.replace("documents", "index");
        presenter.getChannels(url);
    }

    @Override
    public void onRefresh() {
        initData();
    }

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
        // lubBo is only filled when lunBoDatas has items.
        if (!ListUtils.isEmpty(lunBoDatas))
            headerViewHolder.lubBo.initData(lunBoDatas);
    }


    @Override
    public void callBackBean(Object bean) {
        ShengZhengFu shengZhengFu = (ShengZhengFu) bean;
        List<ChannelSZF> channelSZFS = shengZhengFu.getChannels();
        lunBoDatas = shengZhengFu.getLunbo();
        tupianLink = shengZhengFu.getTupianlink();
        // Only the list of the first zhuantilink entry is kept.
        ztLink = shengZhengFu.getZhuantilink().get(0).list;
        List<News> channellist = shengZhengFu.getChannellist();
        // allChannels holds whatever the presenter returns, and the handler shows it.
        allChannels = presenter.buildRows(channelSZFS, channellist, tupianLink, ztLink);
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void callBackError(int code) {
        // Only the failure message is sent, so the previous rows and header stay.
        mHandler.sendEmptyMessage(1);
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
            // The adapter is given getJieDu, tupianLink and ztLink before setNewData gives it the
            // new rows.
            mAdapter.updateData(presenter.getJieDu(), tupianLink, ztLink);
            mAdapter.setNewData(allChannels);
            mAdapter.removeAllHeaderView();
            addHeaderView();
        }
    };

    @Override
    public void OnItemClick(Object data, int position) {
        News news = (News) data;
        // For position 1, the row's cname decides the screen: one of the four listed names opens
        // ListFlagActivity and any other opens ListViewActivity. Any other position opens the
        // detail screen.
        if (position == 1) {
            if ("省长".equals(news.cname) || "文件".equals(news.cname) || "发布会".equals(news.cname) || "要闻".equals(news.cname)) {
                startActivity(AppConstant.INSTANCE.getMODEL(), news, ListFlagActivity.class);
            } else {
                startActivity(AppConstant.INSTANCE.getMODEL(), news, ListViewActivity.class);
            }

        } else {
            startActivity(AppConstant.INSTANCE.getMODEL(), news, NewsDetailActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // headerViewHolder exists only after a successful load has built the header.
        if (headerViewHolder != null) {
            headerViewHolder.lubBo.onPause();
        }
    }

    /**
     * Holds the header's carousel; the constructor binds lubBo from the given view.
     */
    public class HeaderViewHolder {

        @BindView(R.id.lubBo)
        public LunBoViewPager lubBo;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
