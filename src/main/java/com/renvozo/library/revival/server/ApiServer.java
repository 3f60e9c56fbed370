/*
 * Plain holder for one server's settings: name, host, test flag and a header map are fixed in the
 * constructor, and the IApiServer getters return the first three as given.
 */
package com.renvozo.library.revival.server;

import java.util.Map;

public class ApiServer implements IApiServer {
    private final String mName;
    private final String mHost;
    private final boolean mIsTest;
    private final Map<String, String> mHeaders;

    public ApiServer(String name, String host, boolean isTest, Map<String, String> headers) {
        mName = name;
        mHost = host;
        mIsTest = isTest;
        mHeaders = headers;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getHost() {
        return mHost;
    }

    @Override
    public boolean isTest() {
        return mIsTest;
    }
}
