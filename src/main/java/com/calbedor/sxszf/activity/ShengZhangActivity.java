/*
 * Shows a channel page. initData reads a News from the intent, titles the screen with its cname
 * and fetches its documents through cot. buildRows flattens the fetched top list and each
 * channel's items into one list and inserts a title row before each channel's items. It then posts
 * to mHandler, which hands the list to the adapter and rebuilds a single carousel header from
 * lunBoDatas. Pull-to-refresh reruns the whole load, and taps open either a list screen or a
 * detail screen.
 */
package com.calbedor.sxszf.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.adapter.OrderMultipleAdapterShengZhang;
import com.calbedor.sxszf.base.BaseActivity;
import com.calbedor.sxszf.bean.ChannelSZF;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.bean.ShengZhengFu;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.listener.OnItemClickListener;
import com.calbedor.sxszf.utils.CommonUtil;
import com.calbedor.sxszf.utils.ListUtils;
import com.calbedor.sxszf.utils.ToastUtils;
import com.calbedor.sxszf.view.LunBoViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShengZhangActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    private OrderMultipleAdapterShengZhang mAdapter;

    /**
     * Flattened rows built by buildRows; a new list is made on each load, and the field is null
     * until the first load.
     */
    List<News> allChannels;
    /**
     * Carousel entries from the last successful load, shown in the header only when non-empty.
     */
    List<News> lunBoDatas;

    public HeaderViewHolder headerViewHolder;

    /**
     * Bound to the main looper, so UI work requested from the network callback runs on the main
     * thread.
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

            // Old headers are removed before one is added, so repeated refreshes do not stack
            // carousels.
            mAdapter.removeAllHeaderView();
            addHeaderView();
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_sheng_zhang;
    }

    @Override
    public void initView() {
        swipeRefresh.setOnRefreshListener(this);
        // allChannels is still null here; rows arrive later through setNewData.
        mAdapter = new OrderMultipleAdapterShengZhang(this, allChannels);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void initData() {
        News news = (News) getIntent().getSerializableExtra(AppConstant.INSTANCE.getMODEL());
        // The MODEL extra is required: both the title and the request key come from it.
        tvTitlebarName.setText(news.cname);
        getChannels(news.documents);

    }

    private void getChannels(String documents) {
        cot.getShengZhengFu(documents, new BeanCallBack() {
            @Override
            public void callBackBean(Object beanObj) {
                ShengZhengFu shengZhengFu = (ShengZhengFu) beanObj;
                List<ChannelSZF> channels = shengZhengFu.getChannels();
                lunBoDatas = shengZhengFu.getLunbo();
                List<News> channellist = shengZhengFu.getChannellist();
                // buildRows runs inside the callback and only posts to mHandler, so no view is
                // touched from here.
                buildRows(channels, channellist);
            }

            @Override
            public void callBackError(int errorCode) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }


    public void buildRows(List<ChannelSZF> channels, List<News> channellist) {

        allChannels = new ArrayList<>();

        // position of each channel's first item -> channel, in ascending order
        Map<Integer, ChannelSZF> channelMap = new TreeMap<>();

        // The top list's rows come first and get no title row.
        allChannels.addAll(channellist);

        for (int i = 0; i < channels.size(); i++) {
            // The key is the index the channel's first item has before titles are inserted; for
            // example, a top list of 2 and channels of 3 and 4 items give keys 2 and 5.
            channelMap.put(allChannels.size(), channels.get(i));
            allChannels.addAll(channels.get(i).list);
        }

        for (int i = 0; i < allChannels.size(); i++) {
            // Every data row, top list included, gets itemType 3 before the title rows are added,
            // so the titles keep their own type.
            allChannels.get(i).itemType = 3;
        }

        // every inserted title shifts the later positions by one
        int offset = 0;
        // Continuing the example, the first title goes to index 2 and the second to 5+1=6, giving
        // 11 rows; this offset holds only because the TreeMap yields keys in ascending order.
        for (Integer key : channelMap.keySet()) {
            allChannels.add(key + offset, new News(1, channelMap.get(key).cname, channelMap.get(key).documents));
            offset++;
        }


        mHandler.sendEmptyMessage(0);
    }



    private void addHeaderView() {
        // Inflated without a parent, so the layout params are set explicitly below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.rv_header, null);
        headerViewHolder = new HeaderViewHolder(headerView);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mAdapter.addHeaderView(headerView);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Shapes the carousel to 16:9 before it gets any data.
        CommonUtil.suitDisplay(headerViewHolder.lubBo, 16, 9);
        if (!ListUtils.isEmpty(lunBoDatas))
            headerViewHolder.lubBo.initData(lunBoDatas);

    }

    @Override
    public void onRefresh() {
        // Reloads from the intent's News, so a refresh uses the same documents key as the first
        // load.
        initData();
    }


    @Override
    public void OnItemClick(Object data, int position) {
        // Only a tap reported at position 1 goes to ListViewActivity with the row's News; every
        // other position opens the detail screen.
        if (position == 1) {
            startActivity(AppConstant.INSTANCE.getMODEL(), (News) data,ListViewActivity.class);
        } else {
            startActivity(AppConstant.INSTANCE.getMODEL(), (News) data,NewsDetailActivity.class);
        }
    }

    @OnClick(R.id.tv_titlebar_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Holds the carousel from the inflated header; ButterKnife fills lubBo in the constructor.
     */
    public class HeaderViewHolder {
        @BindView(R.id.lubBo)
        public LunBoViewPager lubBo;

        public HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }

}
