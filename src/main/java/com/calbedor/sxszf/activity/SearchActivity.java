/*
 * Runs a paged keyword search and shows the results in a list. Typing, the search button and
 * pull-to-refresh each reset page to 1 and call search, and the adapter's load-more listener
 * raises page and calls search again with the same trimmed text. search sends the request through
 * cot and tags its reply with the page and keyword it was made for. Both callbacks only post a
 * message to mHandler, which drops stale replies, replaces or appends rows and drives the
 * adapter's load-more state. page is the state these paths share, so it must be set before search
 * reads it.
 */
package com.calbedor.sxszf.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseQuickAdapter;
import com.calbedor.sxszf.R;
import com.calbedor.sxszf.adapter.OrderMultipleAdapterTypeList;
import com.calbedor.sxszf.base.BaseActivity;
import com.calbedor.sxszf.bean.Documents;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.listener.OnItemClickListener;
import com.calbedor.sxszf.utils.ListUtils;
import com.calbedor.sxszf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, TextWatcher {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_click_search)
    TextView tvClickSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    
    /**
     * Created in initView around the empty listData; handleMessage swaps its rows with setNewData
     * on page 1 and appends them with addData on later pages.
     */
    OrderMultipleAdapterTypeList mAdapter;

    List<News> topData = new ArrayList<>();
    /**
     * Holds the rows of the latest accepted reply; each accepted page reassigns this field instead
     * of filling the list the adapter was built with.
     */
    List<News> listData = new ArrayList<>();

    /**
     * Page the next reply must match: 1 after any new search, raised by one per load-more request,
     * and lowered again when that load fails.
     */
    int page = 1;

    /**
     * Search callbacks only send a message, so the list is updated here, on the looper of the
     * thread that builds the activity. Each message carries its request's page (arg1), keyword
     * and rows, or no rows when the request failed (what 1).
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply to an older keyword or page than the one last asked for is dropped.
            Pair<String, List<News>> reply = (Pair<String, List<News>>) msg.obj;
            // For example, typing "ab" after "a" sends two page-1 requests; if the "a" reply lands
            // last, its keyword no longer matches the field text and it is ignored.
            if (msg.arg1 != page || !reply.first.equals(etSearch.getText().toString().trim())) {
                return;
            }
            swipeRefresh.setRefreshing(false);
            // A failed load-more steps page back, so the next one asks for the same page again.
            if (msg.what == 1) {
                ToastUtils.showToast("加载失败");
                // A failed first page keeps the rows already shown and leaves page at 1, since it
                // cannot drop below that.
                if (page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }
                return;
            }
            listData = reply.second;
            // Page 1 replaces everything shown; later pages are appended and close the adapter's
            // current load-more round.
            if(page==1){
                mAdapter.setNewData(listData);
            }else{
                mAdapter.addData(listData);
                mAdapter.loadMoreComplete();
            }
            // An empty or null page marks the end, so the adapter stops asking for more; for
            // example, a page-3 reply with no rows leaves pages 1 and 2 on screen and turns
            // load-more off.
            if(ListUtils.isEmpty(listData)){
                mAdapter.loadMoreEnd();
            }

        }
    };


    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new OrderMultipleAdapterTypeList(this, listData));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before search reads it, so the request and its reply tag both
                // carry the new page number.
                page++;
                search(etSearch.getText().toString().trim());
            }
        });

    }

    @Override
    public void initData() {
        tvTitlebarName.setText("搜索");
        // The watcher is added here, after initView has built the adapter, so every later edit
        // starts a fresh page-1 search.
        etSearch.addTextChangedListener(this);

    }

    @Override
    public void onRefresh() {
        page = 1;
        search(etSearch.getText().toString().trim());
    }

    @Override
    public void OnItemClick(Object data, int position) {
        // Opens the tapped row in NewsDetailActivity, passing its News under the MODEL key.
        startActivity(AppConstant.INSTANCE.getMODEL(), (News) data,NewsDetailActivity.class);
    }

    @OnClick({R.id.tv_titlebar_left, R.id.tv_click_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_titlebar_left:
                finish();
                break;
            case R.id.tv_click_search:
                hideInput();
                // Resets to page 1 so the reply replaces the list instead of being appended.
                page = 1;
                search(etSearch.getText().toString().trim());
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Searches on each keystroke; replies to earlier text are discarded by handleMessage once
        // their keyword no longer matches the field.
        page=1;
        search(s.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void search(final String keyword) {
        // Copied now because page may change before the callback runs; handleMessage compares this
        // copy with the current page.
        final int requestPage = page;
        // The keyword is URL-encoded and the page number is appended as a query value; the form
        // body sent with it is empty.
        String url = "http://search-portal.example/search/mobilesearch.jsp?sword=" + Uri.encode(keyword) + "&newspage=" + page;
        FormBody formBody = new FormBody.Builder().build();
        cot.getDocuments(url, formBody, new BeanCallBack() {
            @Override
            public void callBackBean(Object beanObj) {
                Documents documents = (Documents) beanObj;
                topData = documents.getTop_datas();
                List<News> listData = documents.getList_datas();
                // Marks each list row with itemType 2 so the multi-type adapter lays it out as
                // that type; a null or empty list is passed on unchanged.
                if (listData != null && listData.size() > 0) {
                    for (int i = 0; i < listData.size(); i++) {
                            listData.get(i).itemType = 2;
                    }
                }

                // Sends page as arg1 and the keyword with its rows as obj; the callback only posts
                // a message, so list and adapter changes happen on the handler's thread.
                mHandler.obtainMessage(0, requestPage, 0, Pair.create(keyword, listData)).sendToTarget();

            }

            @Override
            public void callBackError(int errors) {
                // A failure sends what 1 with null rows but still carries page and keyword, so a
                // stale failure is ignored just like a stale success.
                mHandler.obtainMessage(1, requestPage, 0, Pair.create(keyword, null)).sendToTarget();
            }
        });
    }


    /**
     * Hides the soft keyboard through the window token of etSearch.
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); //强制隐藏键盘

    }
}
