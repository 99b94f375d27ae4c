/*
 * Puts the channel's cname in the title bar and hands the list itself to a NewsListFragment placed
 * in fl_list; this activity loads nothing itself. initData adds that fragment on each onCreate,
 * passing cname as the first and third arguments and documents as the second.
 */
package com.calbedor.sxszf.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.base.BaseActivity;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.fragment.channel.NewsListFragment;

/**
 * A channel's paged list under its name. The MODEL extra is the channel's News.
 */
public class ListViewActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;

    @Override
    public int initLayout() {
        return R.layout.activity_list_view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Reads the MODEL extra that ListFlagActivity sends through startActivity.
        News news = (News) getIntent().getSerializableExtra(AppConstant.INSTANCE.getMODEL());
        tvTitlebarName.setText(news.cname);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_list, NewsListFragment.newInstance(news.cname, news.documents, news.cname))
                .commit();
    }

    @OnClick(R.id.tv_titlebar_left)
    public void onViewClicked() {
        finish();
    }
}
