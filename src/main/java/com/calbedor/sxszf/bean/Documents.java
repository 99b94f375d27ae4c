/*
 * Two News lists, top_datas and list_datas. The getters return them as stored, and either one is
 * null until set.
 */
package com.calbedor.sxszf.bean;

import java.util.List;

/**
 * One page of a channel's articles.
 */
public class Documents {
    private List<News> top_datas;
    private List<News> list_datas;

    public List<News> getTop_datas() {
        return top_datas;
    }

    public List<News> getList_datas() {
        return list_datas;
    }
}
