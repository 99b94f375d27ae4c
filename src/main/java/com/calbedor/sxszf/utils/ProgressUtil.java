/*
 * Wraps one ProgressDialog that shows the app's loading text. getInstance makes a new dialog on
 * each call, so show and dismiss must be called on the same instance.
 */
package com.calbedor.sxszf.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.calbedor.sxszf.constant.AppConstant;

/**
 * The loading dialog of one screen.
 */
public class ProgressUtil {

    private ProgressDialog dialog;

    private ProgressUtil(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(AppConstant.INSTANCE.getLOADING_TEXT());
    }

    public static ProgressUtil getInstance(Context context) {
        return new ProgressUtil(context);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing, so calling dismiss twice is harmless.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
