/*
 * Shows one switch for the Wi-Fi-only preference and stores each change under
 * ImageLoaderManager.WIFI_ONLY in the SP_NAME preferences. The saved value, false when never set,
 * is shown first and the listener attached after, so loading it writes nothing back.
 */
package com.calbedor.sxszf.activity.left_menu;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.base.BaseActivity;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.utils.imageloader.ImageLoaderManager;

/**
 * 设置: the Wi-Fi-only picture switch, kept in the SP_NAME preferences.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.sw_wifi)
    Switch swWifi;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        tvTitlebarName.setText("设置");
        final SharedPreferences sp = getSharedPreferences(AppConstant.INSTANCE.getSP_NAME(), MODE_PRIVATE);
        swWifi.setChecked(sp.getBoolean(ImageLoaderManager.WIFI_ONLY, false));
        // Each toggle is saved at once with apply, which writes in the background. The listener
        // captures the same SharedPreferences instance, which is why it is final.
        swWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sp.edit().putBoolean(ImageLoaderManager.WIFI_ONLY, isChecked).apply();
            }
        });
    }

    @OnClick(R.id.tv_titlebar_left)
    public void onViewClicked() {
        finish();
    }
}
