/*
 * Holds the gd list of Channel items; getGd returns it as stored, null until set.
 */
package com.calbedor.sxszf.bean;

import java.util.List;

public class Channels {
    private List<Channel> gd;

    public List<Channel> getGd() {
        return gd;
    }
}
