/*
 * Shows one news channel as a paged list with pull-to-refresh. newInstance stores the URL and
 * channel name as arguments. initData fetches the first page, and each load-more request builds
 * the next page's URL by replacing "documents" with next_ plus the page number. getData tags every
 * response with item types and passes it to mHandler, which appends it on the main thread and
 * completes or ends load-more. The refresh listener, the load-more listener and the network
 * callback all share page, errCode, cname and listData, so refresh resets page and errCode before
 * fetching again.
 */
package com.calbedor.sxszf.fragment.channel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.github.library.BaseQuickAdapter;
import com.calbedor.sxszf.R;
import com.calbedor.sxszf.activity.NewsDetailActivity;
import com.calbedor.sxszf.adapter.OrderMultipleAdapterType1;
import com.calbedor.sxszf.base.BaseFragment;
import com.calbedor.sxszf.bean.Documents;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class NewsListFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private OrderMultipleAdapterType1 mAdapter;
    List<News> topData = new ArrayList<>();
    List<News> listData = new ArrayList<>();
    /**
     * Set in initData; getData compares it with two channel names to pick item types, so it has to
     * be set before the first response arrives.
     */
    String cname = "";
    /**
     * 0 means the first page. Load-more increments it before building the next URL, and getData
     * gives the first item type 1 only while it is 0.
     */
    int page = 0;
    /**
     * Stays 200 while more pages may be requested. A failed request stores its code here, and
     * load-more then stops until a refresh sets it back to 200.
     */
    int errCode = 200;

    /**
     * The url and channelName are stored under keys from AppConstant; initData and the load-more
     * listener read them back through getArguments.
     */
    public static NewsListFragment newInstance(String data, String url, String channelName) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        args.putString(AppConstant.INSTANCE.getURL(), url);
        args.putString(AppConstant.INSTANCE.getCHANNEL_NAME(), channelName);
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
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The order matters. Page 0 makes the next response tag its first item as type 1,
                // and clearing the list and the adapter first keeps the fresh page from being
                // appended after the old rows.
                errCode = 200;
                page = 0;
                listData.clear();
                mAdapter.setNewData(listData);
                initData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter = new OrderMultipleAdapterType1(context, listData));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once a request has failed, no further page is requested.
                if (errCode != 200){
                    return;
                }
                page++;
                String url = getArguments().getString(AppConstant.INSTANCE.getURL());
                // Every "documents" in the URL becomes "next_1" on the first load-more, "next_2"
                // on the second, and so on.
                url = url.replace("documents", "next_" + page);
                getData(url);
            }
        });
    }

    @Override
    public void initData() {
        cname = getArguments().getString(AppConstant.INSTANCE.getCHANNEL_NAME());
        String url = getArguments().getString(AppConstant.INSTANCE.getURL());
        // Without a URL nothing is fetched and the list stays empty.
        if (!TextUtils.isEmpty(url)) {
            getData(url);
        }
    }

    /**
     * Results go through the main looper so views are only touched on the UI thread, whatever
     * thread the callback runs on. A "what" of 0 appends the page that the message carries; any
     * other value ends load-more.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            swipeRefresh.setRefreshing(false);
            if (msg.what == 0) {
                mAdapter.addData((List<News>) msg.obj);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    };

    /**
     * Sends an empty FormBody through cot.getDocuments. On success, listData is replaced by the
     * response's list before it is tagged, and the top data is kept in topData.
     */
    public void getData(String url) {
        FormBody formBody = new FormBody.Builder().build();
        cot.getDocuments(url, formBody, new BeanCallBack() {
            @Override
            public void callBackBean(Object bean) {
                Documents documents = (Documents) bean;
                topData = documents.getTop_datas();
                //展示列表视图的数据
                listData = documents.getList_datas();
                // Example: three items on page 0 of an ordinary channel get types 1, 2, 2, and on
                // any later page they get 2, 2, 2. In either of the two named channels, every item
                // gets 3 except the first item on page 0, which gets 1.
                for (int i = 0; i < listData.size(); i++) {
                    if (i == 0) {
                        if (page == 0) {
                            listData.get(i).itemType = 1;
                        } else {
                            if ("图集".equals(cname) || "视频".equals(cname)) {
                                listData.get(i).itemType = 3;
                            } else {
                                listData.get(i).itemType = 2;
                            }
                        }
                    } else {
                        if ("图集".equals(cname) || "视频".equals(cname)) {
                            listData.get(i).itemType = 3;
                        } else {
                            listData.get(i).itemType = 2;
                        }
                    }
                }
                // The page goes out as the message object with what 0, so the adapter is only
                // changed on the main thread.
                mHandler.obtainMessage(0, listData).sendToTarget();
            }

            @Override
            public void callBackError(int code) {
                // The code is stored before what 1 is sent, so load-more is blocked by the time
                // the handler ends it.
                errCode = code;
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void OnItemClick(Object data, int position) {
        // Opens the detail screen for the tapped row, which is cast to News, under the MODEL key.
        startActivity(AppConstant.INSTANCE.getMODEL(), (News) data, NewsDetailActivity.class);
    }
}
