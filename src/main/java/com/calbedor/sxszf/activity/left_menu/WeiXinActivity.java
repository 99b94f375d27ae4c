/*
 * Only sets the title text and closes when the title-bar left view is tapped; everything else
 * comes from activity_weixin.
 */
package com.calbedor.sxszf.activity.left_menu;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.base.BaseActivity;

/**
 * 微信: the portal's WeChat account and its QR code.
 */
public class WeiXinActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;

    @Override
    public int initLayout() {
        return R.layout.activity_weixin;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        tvTitlebarName.setText("微信");
    }

    @OnClick(R.id.tv_titlebar_left)
    public void onViewClicked() {
        finish();
    }
}
