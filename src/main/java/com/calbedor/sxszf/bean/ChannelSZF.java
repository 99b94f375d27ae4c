package com.calbedor.sxszf.bean;

import java.util.List;

/**
 * A channel with its articles.
 */
public class ChannelSZF {
    public String cname;
    public String documents;
    public List<News> list;
}
