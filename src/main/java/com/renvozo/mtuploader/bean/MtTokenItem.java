/*
 * Holds one cloud's upload token as Gson fills it from JSON. The SerializedName annotations map
 * the snake_case keys backup_url, chunk_size, connect_timeout and socket_timeout onto their
 * fields, and url, key, token and ttl match by field name. Gson builds the object through its
 * no-argument constructor, so the field initializers run first and a key missing from the JSON
 * keeps its default.
 */
package com.renvozo.mtuploader.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One upload token of one cloud: where to upload, the key and token to use, and how long it lives.
 */
public class MtTokenItem {
    private String url;
    @SerializedName("backup_url")
    private String backupUrl;
    private String key;
    private String token;
    /** seconds */
    private int ttl;
    /** not above 0: the global chunk size */
    @SerializedName("chunk_size")
    private int chunkSize;
    /** below 0: the global timeout */
    @SerializedName("connect_timeout")
    private int connectTimeout = -1;
    /**
     * This also defaults to -1, so a reply without socket_timeout leaves the global timeout in
     * force, just as a missing connect_timeout does.
     */
    @SerializedName("socket_timeout")
    private int socketTimeout = -1;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    @Override
    public String toString() {
        // the token itself is not written out
        return "MtTokenItem{url='" + url + "', backupUrl='" + backupUrl + "', key='" + key
                + "', ttl=" + ttl + ", chunkSize=" + chunkSize + ", connectTimeout=" + connectTimeout
                + ", socketTimeout=" + socketTimeout + "}";
    }
}
