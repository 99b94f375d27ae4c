/*
 * Shows a splash image with a five-second countdown, then opens MainActivity. A handler message
 * ticks once per second, lowering countTime and updating the label until it reaches zero. Tapping
 * the label skips straight to MainActivity. Meanwhile requestPics fetches image addresses through
 * cot and loads them into the same ImageView on the UI thread. toMain and onDestroy both cancel
 * the pending tick so the countdown cannot fire after leaving.
 */
package com.calbedor.sxszf.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.calbedor.sxszf.MainActivity;
import com.calbedor.sxszf.R;
import com.calbedor.sxszf.base.BaseActivity;
import com.calbedor.sxszf.bean.PicBean;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.constant.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.iv_image)
    ImageView image;
    @BindView(R.id.tv_down_time)
    TextView tvTime;
    private List<String> pics = new ArrayList<>();
    /**
     * Seconds left: the first tick lands one second after initData and shows 4, and the fifth
     * shows 0 and leaves.
     */
    private int countTime = 5;
    /**
     * Message code used for every tick, so removeMessages(what) cancels the countdown.
     */
    private int what = 0;
    private long delayMillis = 1000;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countTime--;
            tvTime.setText(getResources().getString(R.string.dowm_time, String.valueOf(countTime)));
            if (countTime == 0) {
                toMain();
                return;
            }
            // Schedules the next tick only while time remains, so at most one tick is pending at a
            // time.
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    };


    @Override
    public int initLayout() {
        return R.layout.splash_layout;
    }

    @Override
    public void initView() {
        Glide.with(this).load(R.mipmap.bg_default).centerCrop().into(image);

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void initData() {
        tvTime.setText(getResources().getString(R.string.dowm_time, String.valueOf(countTime)));
        handler.sendEmptyMessageDelayed(what, delayMillis);

        requestPics();

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toMain();
            }
        });

    }

    private void requestPics() {
        cot.getPic(AppConstant.INSTANCE.getDOCUMENTS(), new BeanCallBack() {
            @Override
            public void callBackBean(Object beanObj) {
                PicBean picBean = (PicBean) beanObj;
                // Addresses are added on the callback's thread, and the loop that reads them runs
                // through runOnUiThread.
                pics.addAll(picBean.getAndroidpics());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < pics.size(); i++) {
                            // Stops once the activity is destroyed, since Glide refuses to start a
                            // load for a destroyed activity.
                            if (isDestroyed()) {
                                return;
                            }
                            // Every load targets the same ImageView, so the last address in the
                            // list is the one that stays.
                            Glide.with(SplashActivity.this).load(pics.get(i)).centerCrop().format(DecodeFormat.PREFER_RGB_565).into(image);
                        }

                    }
                });
            }

            @Override
            public void callBackError(int errorCode) {

            }
        });
    }


    private void toMain() {
        // Removes the pending tick first, so a skip by tap does not leave the countdown to call
        // toMain again.
        handler.removeMessages(what);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before zero drops its pending tick, so it opens no MainActivity.
        handler.removeMessages(what);
    }


}
