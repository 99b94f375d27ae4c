/*
 * Shows one article in a WebView and keeps a list of saved news in preferences. initView places
 * the WebViewUtil WebView in the content holder. initData loads the article's url and ticks the
 * checkbox if that url is already saved. Each checkbox click adds or removes the article and
 * writes the whole list back as JSON. MineCollectActivity also reads the list through getCollects,
 * and two articles count as the same when their url strings are equal.
 */
package com.calbedor.sxszf.activity;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.base.BaseActivity;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.utils.ToastUtils;
import com.calbedor.sxszf.utils.WebViewUtil;
import com.calbedor.sxszf.utils.network.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 新闻详情: the News of the MODEL extra, its page in a WebView. 收藏 saves it to, or removes it
 * from, the saved news (newest first, as JSON in the SP_NAME preferences).
 */
public class NewsDetailActivity extends BaseActivity {

    /**
     * Preference key of the JSON array of saved news.
     */
    private static final String COLLECT = "collect";

    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.ll_content)
    LinearLayout content;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    private WebViewUtil webViewUtil;
    private News news;

    @Override
    public int initLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        webViewUtil = WebViewUtil.getInstance(this);
        content.addView(webViewUtil.getWebview());
    }

    @Override
    public void initData() {
        news = (News) getIntent().getSerializableExtra(AppConstant.INSTANCE.getMODEL());
        tvTitlebarName.setText(StringUtils.replaceStr(news.title));
        // setChecked does not run the click handler, so showing the saved state writes nothing.
        cbCollect.setChecked(indexOf(getCollects(this), news) >= 0);
        webViewUtil.loadUrl(news.url);
    }

    @OnClick(R.id.cb_collect)
    public void onCollectClicked() {
        List<News> collects = getCollects(this);
        int index = indexOf(collects, news);
        // The box has already toggled when the click arrives, so isChecked is the new state.
        // Example: saved [A, B]; open C and tick it, and the list becomes [C, A, B]; untick A
        // later, and its index 0 is removed. The index checks keep an entry from being added twice
        // or a missing one from being removed.
        if (cbCollect.isChecked()) {
            if (index < 0) {
                collects.add(0, news);
            }
            ToastUtils.showToast("已收藏");
        } else {
            if (index >= 0) {
                collects.remove(index);
            }
            ToastUtils.showToast("已取消收藏");
        }
        getSharedPreferences(AppConstant.INSTANCE.getSP_NAME(), MODE_PRIVATE).edit()
                .putString(COLLECT, new Gson().toJson(collects)).apply();
    }

    @OnClick(R.id.tv_titlebar_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * The saved news, newest first.
     */
    public static List<News> getCollects(Context context) {
        // With nothing saved yet, the default "[]" parses to an empty list.
        String json = context.getSharedPreferences(AppConstant.INSTANCE.getSP_NAME(), MODE_PRIVATE).getString(COLLECT, "[]");
        return new Gson().fromJson(json, new TypeToken<List<News>>() {
        }.getType());
    }

    private static int indexOf(List<News> collects, News news) {
        for (int i = 0; i < collects.size(); i++) {
            if (collects.get(i).url.equals(news.url)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes the WebView out of this activity's content holder, so the view obtained from
        // WebViewUtil no longer has this layout as its parent.
        content.removeView(webViewUtil.getWebview());
    }
}
