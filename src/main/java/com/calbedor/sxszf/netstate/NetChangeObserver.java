/*
 * Connect and disconnect callbacks that do nothing unless a subclass overrides them.
 */
package com.calbedor.sxszf.netstate;

/**
 * 网络状态观察者
 */
public class NetChangeObserver {

    public void onConnect(NetWorkUtil.NetType type) {

    }

    public void onDisConnect() {

    }
}
