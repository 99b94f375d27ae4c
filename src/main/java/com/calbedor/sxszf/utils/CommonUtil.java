/*
 * Reads the app's version name, and sets a view's height so the view keeps a width-to-height ratio
 * across the full screen width.
 */
package com.calbedor.sxszf.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

public class CommonUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package manager cannot find this app's own package.
            return "";
        }
    }

    /**
     * Gives the view the height that makes it width:height across the screen's width.
     */
    public static void suitDisplay(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer arithmetic truncates: on a 1080-pixel-wide screen, 16:9 gives 1080*9/16 = 607; a
        // width of 0 throws ArithmeticException.
        params.height = view.getResources().getDisplayMetrics().widthPixels * height / width;
        view.setLayoutParams(params);
    }

    /**
     * suitDisplay1 and suitDisplay2 only delegate, so all three give the same height.
     */
    public static void suitDisplay1(View view, int width, int height) {
        suitDisplay(view, width, height);
    }

    public static void suitDisplay2(View view, int width, int height) {
        suitDisplay(view, width, height);
    }
}
