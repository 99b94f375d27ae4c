/*
 * Lists the saved news from NewsDetailActivity.getCollects and opens an article on tap. The
 * adapter is created empty in initView and filled in onResume. Coming back from an article whose
 * save was undone therefore shows the list without it. An empty-state text appears when nothing is
 * saved.
 */
package com.calbedor.sxszf.activity.left_menu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.activity.NewsDetailActivity;
import com.calbedor.sxszf.adapter.OrderMultipleAdapterTypeList;
import com.calbedor.sxszf.base.BaseActivity;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.listener.OnItemClickListener;

import java.util.List;

/**
 * 我的收藏: the saved news, newest first, read again each time the screen shows.
 */
public class MineCollectActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    private OrderMultipleAdapterTypeList mAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_mine_collect;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new OrderMultipleAdapterTypeList(this, null));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        tvTitlebarName.setText("我的收藏");
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<News> collects = NewsDetailActivity.getCollects(this);
        for (News news : collects) {
            // Every saved row gets view type 2, whatever type it carried when it was saved, so the
            // adapter draws all of them with one layout.
            news.itemType = 2;
        }
        mAdapter.setNewData(collects);
        // Shown exactly when the list is empty, hidden otherwise.
        tvEmpty.setVisibility(collects.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void OnItemClick(Object data, int position) {
        // The tapped News goes in as the MODEL extra, which NewsDetailActivity reads back.
        startActivity(AppConstant.INSTANCE.getMODEL(), (News) data, NewsDetailActivity.class);
    }

    @OnClick(R.id.tv_titlebar_left)
    public void onViewClicked() {
        finish();
    }
}
