/*
 * Five image tiles for government services. Three tiles open WebActivity with a fixed host URL and
 * title. The other two open ListFlagActivity for entries 2 and 3 of a channel list fetched when
 * the fragment starts. Loading goes through cot.getChannels, and its callback only stores the
 * result in channels. A tap on a channel tile before that list arrives shows a toast and starts
 * the fetch again.
 */
package com.calbedor.sxszf.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.activity.ListFlagActivity;
import com.calbedor.sxszf.activity.WebActivity;
import com.calbedor.sxszf.base.BaseFragment;
import com.calbedor.sxszf.bean.Channel;
import com.calbedor.sxszf.bean.Channels;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.utils.CommonUtil;
import com.calbedor.sxszf.utils.ToastUtils;

import java.util.List;

/**
 * 政务
 */
public class ZhengWuFragment extends BaseFragment {

    /**
     * This list stays null until the getChannels callback sets it. The iv_sjsx and iv_hdjl clicks
     * read indexes 2 and 3, so once loaded it needs at least four entries.
     */
    List<Channel> channels;

    @BindView(R.id.iv_xxgk)
    ImageView ivXxgk;
    @BindView(R.id.iv_fudt)
    ImageView ivFudt;
    @BindView(R.id.iv_sjsx)
    ImageView ivSjsx;
    @BindView(R.id.iv_hdjl)
    ImageView ivHdjl;
    @BindView(R.id.iv_gb)
    ImageView ivGb;

    @Override
    public void initData() {
        CommonUtil.suitDisplay2(ivHdjl, 5, 1);
        CommonUtil.suitDisplay2(ivGb, 14, 5);
        getChannels(getArguments().getString(AppConstant.INSTANCE.getURL()));
    }

    private void getChannels(String url) {
        // Each call registers its own callback, so several taps before loading finishes start
        // several requests. Whichever answers last sets channels.
        cot.getChannels(url, new BeanCallBack() {
            @Override
            public void callBackBean(Object bean) {
                // Only the gd list of the reply is kept. No view is refreshed here, and the list
                // is read only when a tile is clicked.
                channels = ((Channels) bean).getGd();
            }

            // Errors are ignored, so channels keeps its old value, which is null if nothing has
            // loaded yet. The next tap on a channel tile retries.
            @Override
            public void callBackError(int errorCode) {

            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_zhengwu;
    }

    @Override
    public void setListener() {

    }


    @OnClick({R.id.iv_xxgk, R.id.iv_fudt, R.id.iv_sjsx, R.id.iv_hdjl, R.id.iv_gb})
    public void onViewClicked(View view) {
        // Before the channels have loaded, the two channel tiles ask for them again instead.
        if ((view.getId() == R.id.iv_sjsx || view.getId() == R.id.iv_hdjl) && channels == null) {
            ToastUtils.showToast("正在加载，请稍后");
            getChannels(getArguments().getString(AppConstant.INSTANCE.getURL()));
            return;
        }
        switch (view.getId()) {
            case R.id.iv_xxgk:
                // WebActivity gets the page address under the URL key and the title under the
                // CHANNEL_NAME key.
                Intent intent2 = new Intent(context, WebActivity.class);
                intent2.putExtra(AppConstant.INSTANCE.getURL(), AppConstant.INSTANCE.getHOST_XXGK());
                intent2.putExtra(AppConstant.INSTANCE.getCHANNEL_NAME(), "信息公开");
                startActivity(intent2);
                break;
            case R.id.iv_fudt:
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra(AppConstant.INSTANCE.getURL(), AppConstant.INSTANCE.getHOST_ZWDT());
                intent1.putExtra(AppConstant.INSTANCE.getCHANNEL_NAME(), "政务大厅");
                startActivity(intent1);
                break;
            case R.id.iv_sjsx:
                // Entry 2 goes into the intent under the MODEL key, as entry 3 does for the next
                // tile.
                startActivity(AppConstant.INSTANCE.getMODEL(), channels.get(2), ListFlagActivity.class);
                break;
            case R.id.iv_hdjl:
                startActivity(AppConstant.INSTANCE.getMODEL(), channels.get(3), ListFlagActivity.class);
                break;
            case R.id.iv_gb:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra(AppConstant.INSTANCE.getURL(), AppConstant.INSTANCE.getHOST_ZFGB());
                intent.putExtra(AppConstant.INSTANCE.getCHANNEL_NAME(), "政府公报");
                startActivity(intent);
                break;
        }
    }
}
