package com.renvozo.library.revival.server;

/**
 * The server the revival api is asked on.
 */
public interface IApiServer {
    String getName();

    /**
     * Scheme and host the api paths are appended to.
     */
    String getHost();

    /**
     * True for a test server.
     */
    boolean isTest();
}
