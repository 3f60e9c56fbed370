/*
 * Immutable holder for an upload client id, built through Builder, whose setter can replace the id
 * given to its constructor before build copies it.
 */
package com.renvozo.mtuploader;

public class UploadClientConfig {

    public static final String DEFAULT_ID = "main";

    private String mClientId;

    public String getClientId() {
        return mClientId;
    }

    private UploadClientConfig(Builder b) {
        mClientId = b.mClientId;
    }

    public static class Builder {

        private String mClientId;

        public Builder(String clientId) {
            mClientId = clientId;
        }

        public Builder setClientId(String clientId) {
            mClientId = clientId;
            return this;
        }

        public UploadClientConfig build() {
            return new UploadClientConfig(this);
        }
    }

}
