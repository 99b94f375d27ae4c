package com.calbedor.sxszf.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PerssionUtils {

    /**
     * Asks for the phone-state permission (request code 1) when it is not granted and returns
     * true; the answer comes to the activity's onRequestPermissionsResult. False when granted.
     */
    public static boolean isCheckPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        return true;
    }
}
