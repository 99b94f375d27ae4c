/*
 * Shows one web page under a title bar. initView puts the WebView held by WebViewUtil into
 * ll_content and registers this activity for its page events. initData picks a title and address
 * from the intent and loads the page. A page start shows ProgressUtil's dialog, and a finished
 * page or an error dismisses it. onDestroy takes the WebView back out of the layout.
 */
package com.calbedor.sxszf.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.base.BaseActivity;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.utils.ProgressUtil;
import com.calbedor.sxszf.utils.WebViewUtil;

public class WebActivity extends BaseActivity implements WebViewUtil.WebViewListener {
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.ll_content)
    LinearLayout content;
    private WebViewUtil webViewUtil;
    private ProgressUtil progressUtil;

    @Override
    public int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        progressUtil = ProgressUtil.getInstance(this);
        webViewUtil = WebViewUtil.getInstance(this);
        webViewUtil.setWebViewListener(this);
        content.addView(webViewUtil.getWebview());
    }

    @Override
    public void initData() {
        // A News under MODEL wins; without one, the title comes from CHANNEL_NAME (empty if
        // absent) and the address from URL.
        News news = (News) getIntent().getExtras().getSerializable(AppConstant.INSTANCE.getMODEL());
        String name;
        String url;
        if (news == null) {
            name = getIntent().getExtras().getString(AppConstant.INSTANCE.getCHANNEL_NAME(),"");
            url = getIntent().getStringExtra(AppConstant.INSTANCE.getURL());
        } else {
            name = news.cname;
            url = news.url;
        }
        tvTitlebarName.setText(name);
        webViewUtil.loadUrl(url);
    }

    @OnClick(R.id.tv_titlebar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPageStart() {
        progressUtil.show();
    }

    @Override
    public void onPageFinished() {
        progressUtil.dismiss();
    }

    @Override
    public void onReceivedError() {
        progressUtil.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the WebView obtained from WebViewUtil from this screen's layout, and dismisses
        // the dialog in case a page was still loading.
        content.removeView(webViewUtil.getWebview());
        progressUtil.dismiss();
    }
}
