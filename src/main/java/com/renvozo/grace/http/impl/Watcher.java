package com.renvozo.grace.http.impl;

import java.net.InetAddress;

//网络情况观察者，可以继承
public interface Watcher {

    /**
     * 请求地址观察者
     * @param url
     * @param address
     * @param port
     */
    void onRequestAddressWatcher(String url, InetAddress address, int port);

    /**
     * 请求时间
     * @param url
     * @param timeline
     */
    void onRequestTimelineWatcher(String url, float timeline);

    /**
     * 异常
     * @param url
     * @param e
     */
    void onRequestExceptionWatcher(String url, Exception e);
}
