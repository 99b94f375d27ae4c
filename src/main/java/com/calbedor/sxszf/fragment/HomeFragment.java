/*
 * Builds the home screen's channel tabs and pager from a channel list fetched from the URL in the
 * fragment's arguments. initData starts the request. The result arrives on OkHttp's thread in
 * callBackBean, which stores the list and posts to a main-looper Handler; the Handler builds the
 * tab views and a new pager adapter. Tabs and pages share the channels list by index: tapping a
 * tab shows the page at the same index, and a page change marks the tab at the same index
 * selected.
 */
package com.calbedor.sxszf.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.base.BaseFragment;
import com.calbedor.sxszf.bean.Channel;
import com.calbedor.sxszf.bean.Channels;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.fragment.channel.NewsListFragment;
import com.calbedor.sxszf.fragment.channel.ShengZhangFragment;
import com.calbedor.sxszf.fragment.channel.YaoWenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: one page per channel, under a row of channel names. 要闻 and 省长 have their own pages,
 * every other channel is a plain list.
 */
public class HomeFragment extends BaseFragment implements BeanCallBack {

    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Read by both the tab builder and the adapter, so tab i and page i are the same channel;
     * callBackBean replaces the whole list rather than adding to it.
     */
    List<Channel> channels = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void setListener() {
        // Keeps the tab row in step whether the page changed by a swipe or by a tab tap calling
        // setCurrentItem.
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void initData() {
        // Needs an arguments bundle holding the channels URL under the URL key; getArguments()
        // returns null when no arguments were set.
        cot.getChannels(getArguments().getString(AppConstant.INSTANCE.getURL()), this);
    }

    @Override
    public void callBackBean(Object beanObj) {
        // This runs on OkHttp's thread, so only the field is written here and every view is
        // touched later in mHandler on the main thread.
        channels = ((Channels) beanObj).getGd();
        // The message carries nothing; any message rebuilds the tabs and the pager from channels.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void callBackError(int errorCode) {

    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing first means a second load replaces the tabs instead of appending a second
            // set.
            llTabs.removeAllViews();
            for (int i = 0; i < channels.size(); i++) {
                // Copied into a final local so that each click listener keeps its own index.
                final int position = i;
                TextView tab = new TextView(context);
                tab.setText(channels.get(i).cname);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(30, 0, 30, 0);
                tab.setTextSize(16);
                tab.setTextColor(getResources().getColorStateList(R.color.channel_tab));
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpContent.setCurrentItem(position);
                    }
                });
                llTabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // A fresh adapter makes the pager read the count and pages from the new list.
            vpContent.setAdapter(new ChannelAdapter());
            // Marks the first tab, to match the page that the new adapter shows first.
            selectTab(0);
        }
    };

    /**
     * Exactly one tab is left selected when position is in range; an out-of-range position leaves
     * none selected.
     */
    private void selectTab(int position) {
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            llTabs.getChildAt(i).setSelected(i == position);
        }
    }

    private class ChannelAdapter extends FragmentPagerAdapter {

        ChannelAdapter() {
            // The child fragment manager makes the channel pages belong to this fragment rather
            // than to the activity.
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            Channel channel = channels.get(position);
            // The name must match exactly: 要闻 gets YaoWenFragment, 省长 gets ShengZhangFragment, and
            // any other name, such as 经济, gets a NewsListFragment that is passed the name twice.
            if ("要闻".equals(channel.cname)) {
                return YaoWenFragment.newInstance(channel.cname, channel.documents);
            } else if ("省长".equals(channel.cname)) {
                return ShengZhangFragment.newInstance(channel.cname, channel.documents);
            }
            return NewsListFragment.newInstance(channel.cname, channel.documents, channel.cname);
        }

        @Override
        public int getCount() {
            return channels.size();
        }
    }
}
