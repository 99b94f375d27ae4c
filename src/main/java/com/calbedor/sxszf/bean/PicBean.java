/*
 * Holds the splash picture addresses that Gson fills from the JSON.
 */
package com.calbedor.sxszf.bean;

import java.util.List;

/**
 * The splash pictures.
 */
public class PicBean {
    private List<String> androidpics;

    public List<String> getAndroidpics() {
        return androidpics;
    }
}
