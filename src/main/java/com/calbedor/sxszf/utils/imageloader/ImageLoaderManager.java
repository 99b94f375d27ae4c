package com.calbedor.sxszf.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calbedor.sxszf.constant.AppConstant;

/**
 * Loads pictures with Glide. While the Wi-Fi-only setting is on and the phone is not on Wi-Fi,
 * network pictures are not loaded.
 */
public class ImageLoaderManager {

    /** Key of the Wi-Fi-only setting in the SP_NAME preferences */
    public static final String WIFI_ONLY = "wifi_only";
    /** Set by ConnectionReceiver on each connectivity change */
    public static boolean isWifi;

    private Context context;

    private ImageLoaderManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoaderManager getInstance(Context context) {
        return new ImageLoaderManager(context);
    }

    public void displayImage(ImageView imageView, String url) {
        boolean wifiOnly = context.getSharedPreferences(AppConstant.INSTANCE.getSP_NAME(), Context.MODE_PRIVATE)
                .getBoolean(WIFI_ONLY, false);
        if (wifiOnly && !isWifi && url != null && url.startsWith("http")) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
