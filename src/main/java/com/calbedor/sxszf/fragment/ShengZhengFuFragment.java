/*
 * Shows a pull-to-refresh list of rows built from a channel feed and opens a screen for whichever
 * row is tapped. initData reads a URL from the fragment arguments and asks a PresenterSZF, which
 * gets this fragment as its BeanCallBack, to load it. The presenter then answers through
 * callBackBean or callBackError. Both post to mHandler, so the spinner and RecyclerView are only
 * touched inside handleMessage. On success, allChannels is written in callBackBean and read in
 * handleMessage. Refreshing repeats the same path.
 */
package com.calbedor.sxszf.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.activity.ListViewActivity;
import com.calbedor.sxszf.activity.NewsDetailActivity;
import com.calbedor.sxszf.activity.ShengZhangActivity;
import com.calbedor.sxszf.activity.WebActivity;
import com.calbedor.sxszf.adapter.OrderMultipleAdapterTypeShengZhengFu;
import com.calbedor.sxszf.base.BaseFragment;
import com.calbedor.sxszf.bean.ChannelSZF;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.bean.ShengZhengFu;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.listener.OnItemClickListener;
import com.calbedor.sxszf.presenter.PresenterSZF;
import com.calbedor.sxszf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 省政府
 */
public class ShengZhengFuFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, BeanCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    PresenterSZF presenter;
    /**
     * Rows shown by the adapter. callBackBean replaces the whole list, and handleMessage reads it
     * when building the adapter.
     */
    List<News> allChannels = new ArrayList<>();
    private OrderMultipleAdapterTypeShengZhengFu mAdapter;

    @Override
    public int initLayout() {
        return R.layout.fragment_other;
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        presenter = new PresenterSZF(this);
        // The arguments must be set and must hold a string under the URL key, or this line throws.
        String url = getArguments().getString(AppConstant.INSTANCE.getURL());
        // Every "channels" in the URL becomes "list", so ".../channels/abc" is requested as
        // ".../list/abc".
        url = url.replace("channels", "list");
        presenter.getChannels(url);
    }

    @Override
    public void onRefresh() {
        // A refresh reruns the whole load with a new presenter. The spinner only stops in
        // handleMessage, after callBackBean or callBackError posts.
        initData();
    }

    @Override
    public void OnItemClick(Object data, int type) {
        // Type 1 rows choose an activity by name, type 4 opens WebActivity, and any other type
        // opens NewsDetailActivity. Every branch passes the row under the MODEL key.
        if (type == 1) {
            News news = (News) data;
            // channels whose name starts with "省长" open the governor page
            if ("省长".equals(news.cname.substring(0, 2))) {
                startActivity(AppConstant.INSTANCE.getMODEL(), news, ShengZhangActivity.class);
            } else {
                startActivity(AppConstant.INSTANCE.getMODEL(), news, ListViewActivity.class);
            }
        } else if (type == 4) {
            startActivity(AppConstant.INSTANCE.getMODEL(), (News) data, WebActivity.class);
        } else {
            startActivity(AppConstant.INSTANCE.getMODEL(), (News) data, NewsDetailActivity.class);
        }
    }


    @Override
    public void callBackBean(Object bean) {
        ShengZhengFu shengZhengFu = (ShengZhengFu) bean;
        List<ChannelSZF> channels = shengZhengFu.getChannels();
        // presenter.buildRows turns the channel list into the flat row list the adapter draws.
        allChannels = presenter.buildRows(channels);
        // Message 0 means success; callBackError sends 1.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void callBackError(int errorCode) {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * A no-argument Handler runs handleMessage on the looper of the thread that created the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            swipeRefresh.setRefreshing(false);
            // A failed load (what 1) keeps the rows that are shown and says so.
            if (msg.what == 1) {
                ToastUtils.showToast("加载失败");
                return;
            }
            // Each successful load sets a fresh layout manager and adapter instead of updating the
            // old adapter. That is why the click listener is set again every time.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(mAdapter = new OrderMultipleAdapterTypeShengZhengFu(context, allChannels));
            mAdapter.setOnItemClickListener(ShengZhengFuFragment.this);
        }
    };

}
