package com.calbedor.sxszf.bean;

import java.util.List;

/**
 * A grouped page: its channels with their articles, the carousel, the top articles and the
 * picture links.
 */
public class ShengZhengFu {
    private List<ChannelSZF> channels;
    private List<News> lunbo;
    private List<News> channellist;
    private List<News> tupianlink;
    private List<ChannelSZF> zhuantilink;

    public List<ChannelSZF> getChannels() {
        return channels;
    }

    public List<News> getLunbo() {
        return lunbo;
    }

    public List<News> getChannellist() {
        return channellist;
    }

    public List<News> getTupianlink() {
        return tupianlink;
    }

    public List<ChannelSZF> getZhuantilink() {
        return zhuantilink;
    }
}
