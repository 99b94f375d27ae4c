package com.calbedor.sxszf.bean;

/**
 * The newest version: title is its version name, url where to get it.
 */
public class Update {
    public UpdateData datas;

    public static class UpdateData {
        public String title;
        public String url;
    }
}
