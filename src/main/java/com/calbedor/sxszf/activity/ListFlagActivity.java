/*
 * Shows one channel as a grouped list and opens whatever row is tapped. initData reads the
 * channel's News from the intent, puts its cname in the title bar and asks a PresenterListFlag for
 * its documents. The presenter answers through callBackBean or callBackError, which only store
 * rows or post a message. mHandler then stops the refresh spinner and either swaps the rows into
 * the adapter or shows a toast. Pulling to refresh reruns initData, so the whole request repeats.
 */
package com.calbedor.sxszf.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.adapter.OrderMultipleAdapterTypeFile;
import com.calbedor.sxszf.base.BaseActivity;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.bean.ShengZhengFu;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.listener.OnItemClickListener;
import com.calbedor.sxszf.presenter.PresenterListFlag;
import com.calbedor.sxszf.utils.ToastUtils;

import java.util.List;

/**
 * A channel's grouped list: a title row per sub-channel over its rows. The MODEL extra is the
 * channel, a News or a Channel.
 */
public class ListFlagActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, BeanCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    private OrderMultipleAdapterTypeFile mAdapter;
    PresenterListFlag presenter;
    /**
     * Rows built from the last successful load. callBackBean writes them before message 0 is sent,
     * and mHandler reads them.
     */
    List<News> allChannels;
    News news;

    @Override
    public int initLayout() {
        return R.layout.activity_list_flag;
    }

    @Override
    public void initView() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows: allChannels is still null here because BaseActivity
        // calls initView before initData, and rows arrive later through setNewData.
        recyclerView.setAdapter(mAdapter = new OrderMultipleAdapterTypeFile(this, allChannels));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        news = (News) getIntent().getSerializableExtra(AppConstant.INSTANCE.getMODEL());
        tvTitlebarName.setText(news.cname);
        presenter = new PresenterListFlag(this);
        presenter.getChannels(news.documents);
    }

    @Override
    public void onRefresh() {
        // Reruns the full load with the same intent extra, a new presenter and a new request.
        initData();
    }

    @Override
    public void callBackBean(Object beanObj) {
        ShengZhengFu shengZhengFu = (ShengZhengFu) beanObj;
        allChannels = presenter.buildRows(shengZhengFu.getChannels(), shengZhengFu.getChannellist(), news.cname);
        // The rows are stored before the message goes out, so the handler finds the new list when
        // it runs.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void callBackError(int errorCode) {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Built on the main looper, so the view updates run on the main thread whatever thread the
     * presenter calls back on. Message what 0 means loaded, what 1 means failed.
     */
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
        }
    };

    @Override
    public void OnItemClick(Object data, int position) {
        // A title row (view type 1) opens the sub-channel's list, any other row its article.
        if (position == 1) {
            startActivity(AppConstant.INSTANCE.getMODEL(), (News) data, ListViewActivity.class);
        } else {
            startActivity(AppConstant.INSTANCE.getMODEL(), (News) data, NewsDetailActivity.class);
        }
    }

    @OnClick(R.id.tv_titlebar_left)
    public void onViewClicked() {
        finish();
    }
}
