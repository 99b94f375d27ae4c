/*
 * Names three connection states: Wi-Fi, mobile data, or none.
 */
package com.calbedor.sxszf.netstate;

/**
 * 网络状态
 */
public class NetWorkUtil {

    public enum NetType {
        WIFI, MOBILE, NONE
    }
}
