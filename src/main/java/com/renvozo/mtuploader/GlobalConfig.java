/*
 * Holds the upload SDK's global settings: connect and response timeouts for cloud transfer, three
 * timeouts for the token request, the chunk size and the chunked-upload size threshold. Instances
 * come only from the nested Builder, because the constructor is private and the setters are
 * package-private. Each Builder setter forwards to the one config the Builder created in its
 * constructor. The class is Serializable, so any field added must stay serializable.
 */
package com.renvozo.mtuploader;

import com.renvozo.grace.http.HttpClientParameters;

import java.io.Serializable;

/**
 * 上传SDK全局配置类
 */

public class GlobalConfig implements Serializable {

    /**
     * Public defaults in seconds, matching the field comments; the timeout fields start from these
     * values.
     */
    public static final int UPLOAD_CLOUD_CONNECT_TIMEOUT = 10;
    public static final int UPLOAD_CLOUD_RESPONSE_TIMEOUT = 60;

    /**
     * 256 * 1024 = 262,144 bytes per chunk by default.
     */
    private static final int DEFAULT_CHUNK_SIZE = 256 * 1024;
    /**
     * 512 * 1024 = 524,288 bytes, twice the default chunk size.
     */
    private static final int DEFAULT_CHUNKED_PUT_THRESHOLD = 512 * 1024;

    /**
     * 向云端传输数据过程中的连接超时时间限制，默认为10s
     */
    private int uploadCloudConnectTimeout = UPLOAD_CLOUD_CONNECT_TIMEOUT;

    /**
     * 向云端传输数据过程中的响应超时时间限制，默认为60s
     */
    private int uploadCloudResponseTimeout = UPLOAD_CLOUD_RESPONSE_TIMEOUT;

    /**
     * 请求token过程中的连接超时
     */
    private long tokenConnectTimeOut = HttpClientParameters.SOCKET_CONNECT_TIME_OUT;

    /**
     * 请求token过程中的读取超时
     */
    private long tokenSocketReadTimeOut = HttpClientParameters.SOCKET_READ_TIME_OUT;

    /**
     * 请求token过程中的写入超时
     */
    private long tokenSocketWriteTimeOut = HttpClientParameters.SOCKET_WRITE_TIME_OUT;

    /**
     * 每一块的大小，默认256KB
     */
    private int chunkSize = DEFAULT_CHUNK_SIZE;
    /**
     * 分块上传的文件大小阈值，默认512KB
     */
    private int chunkedPutThreshold = DEFAULT_CHUNKED_PUT_THRESHOLD;


    /**
     * Private so that a config can only come from Builder, which starts from all the defaults
     * above.
     */
    private GlobalConfig() {
    }

    /**
     * Setters do no validation, so zero or negative values are stored as given.
     */
    void setUploadCloudConnectTimeout(int uploadCloudConnectTimeout) {
        this.uploadCloudConnectTimeout = uploadCloudConnectTimeout;
    }

    public int getUploadCloudConnectTimeout() {
        return uploadCloudConnectTimeout;
    }

    void setUploadCloudResponseTimeout(int uploadCloudResponseTimeout) {
        this.uploadCloudResponseTimeout = uploadCloudResponseTimeout;
    }

    public int getUploadCloudResponseTimeout() {
        return uploadCloudResponseTimeout;
    }

    /**
     * The three token timeouts start from HttpClientParameters defaults and are passed to its
     * setters when a token is requested.
     */
    public long getTokenConnectTimeOut() {
        return tokenConnectTimeOut;
    }

    void setTokenConnectTimeOut(long tokenConnectTimeOut) {
        this.tokenConnectTimeOut = tokenConnectTimeOut;
    }

    public long getTokenSocketReadTimeOut() {
        return tokenSocketReadTimeOut;
    }

    void setTokenSocketReadTimeOut(long tokenSocketReadTimeOut) {
        this.tokenSocketReadTimeOut = tokenSocketReadTimeOut;
    }

    public long getTokenSocketWriteTimeOut() {
        return tokenSocketWriteTimeOut;
    }

    void setTokenSocketWriteTimeOut(long tokenSocketWriteTimeOut) {
        this.tokenSocketWriteTimeOut = tokenSocketWriteTimeOut;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public int getChunkedPutThreshold() {
        return chunkedPutThreshold;
    }

    void setChunkedPutThreshold(int chunkedPutThreshold) {
        this.chunkedPutThreshold = chunkedPutThreshold;
    }

    /**
     * Wraps one GlobalConfig created up front; each setter writes straight into it and returns the
     * builder for chaining.
     */
    public static class Builder {
        private GlobalConfig mGlobalConfig;

        public Builder() {
            mGlobalConfig = new GlobalConfig();
        }

        public Builder setUploadCloudResponseTimeout(int uploadCloudResponseTimeout) {
            mGlobalConfig.setUploadCloudResponseTimeout(uploadCloudResponseTimeout);
            return this;
        }

        public Builder setUploadCloudConnectTimeout(int uploadCloudConnectTimeout) {
            mGlobalConfig.setUploadCloudConnectTimeout(uploadCloudConnectTimeout);
            return this;
        }

        public Builder setTokenConnectTimeOut(long tokenConnectTimeOut) {
            mGlobalConfig.setTokenConnectTimeOut(tokenConnectTimeOut);
            return this;
        }

        public Builder setTokenSocketReadTimeOut(long tokenSocketReadTimeOut) {
            mGlobalConfig.setTokenSocketReadTimeOut(tokenSocketReadTimeOut);
            return this;
        }

        public Builder setTokenSocketWriteTimeOut(long tokenSocketWriteTimeOut) {
            mGlobalConfig.setTokenSocketWriteTimeOut(tokenSocketWriteTimeOut);
            return this;
        }

        public Builder setChunkSize(int chunkSize) {
            mGlobalConfig.setChunkSize(chunkSize);
            return this;
        }

        public Builder setChunkedPutThreshold(int chunkedPutThreshold) {
            mGlobalConfig.setChunkedPutThreshold(chunkedPutThreshold);
            return this;
        }

        /**
         * Returns the same instance the builder has been editing rather than a copy, so builder
         * setter calls made after build() still change the returned config, and calling build()
         * twice gives one shared object.
         */
        public GlobalConfig build() {
            return mGlobalConfig;
        }
    }
}
