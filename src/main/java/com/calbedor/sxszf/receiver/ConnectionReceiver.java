/*
 * Sets the static ImageLoaderManager.isWifi flag on each broadcast it receives. The flag becomes
 * true when WIFIUtil.isWifi reports Wi-Fi for the context, and false otherwise.
 */
package com.calbedor.sxszf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.sxszf.utils.imageloader.ImageLoaderManager;
import com.calbedor.sxszf.utils.network.WIFIUtil;

public class ConnectionReceiver extends BroadcastReceiver {
    boolean flag = true;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (WIFIUtil.isWifi(context)) {
            ImageLoaderManager.isWifi = true;
        } else {
            ImageLoaderManager.isWifi = false;
        }
    }
}
