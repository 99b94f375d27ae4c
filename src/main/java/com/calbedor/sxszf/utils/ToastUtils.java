/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.calbedor.sxszf.utils;

import android.widget.Toast;

import com.calbedor.sxszf.base.BaseApplication;

public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
