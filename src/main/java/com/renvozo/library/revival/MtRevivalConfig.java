/*
 * Holds the settings for the revival feature and can only be filled through the nested Builder,
 * because the constructor is private. build picks the API server from the debug flag: the test
 * host when debug is set, otherwise the online host, and a system property can replace either one.
 * The fields are package-private, so other classes in the package read them directly.
 */
package com.renvozo.library.revival;

import com.renvozo.library.revival.server.ApiServer;
import com.renvozo.library.revival.server.IApiServer;
import com.renvozo.library.revival.util.RevivalAPI;

public class MtRevivalConfig {
    String gID;
    String channelID;
    String fromAppID;
    boolean isGoogleChannel;
    boolean isDebug;

    IApiServer server;

    /**
     * The same server name is passed to ApiServer in both debug and online mode.
     */
    private static final String DEFAULT_HOST_NAME = "default";

    private MtRevivalConfig() {}

    public static class Builder {

        static final String ONLINE_HOST = "https://api.meiyan.com";
        static final String TEST_HOST = "https://preapi.meiyan.com";
        /**
         * System properties that point the api at another server (a local one in runs and tests).
         */
        static final String ONLINE_HOST_PROPERTY = "revival.api.host";
        static final String TEST_HOST_PROPERTY = "revival.preapi.host";

        final MtRevivalConfig configure;
        public Builder() {
            configure = new MtRevivalConfig();
            // The Google channel defaults to false; the other fields keep Java defaults (null
            // strings, debug false) until they are set.
            configure.isGoogleChannel = false;
        }

        @RevivalAPI
        public Builder setGID(String gID) {
            configure.gID = gID;
            return this;
        }

        @RevivalAPI
        public Builder setChannelID(String channelID) {
            configure.channelID = channelID;
            return this;
        }

        @RevivalAPI
        public Builder setFromAppID(String fromAppID) {
            configure.fromAppID = fromAppID;
            return this;
        }

        @RevivalAPI
        public Builder setGoogleChannel(boolean isGoogleChannel) {
            configure.isGoogleChannel = isGoogleChannel;
            return this;
        }

        @RevivalAPI
        public Builder setDebug(boolean isDebug) {
            configure.isDebug = isDebug;
            return this;
        }

        @RevivalAPI
        public MtRevivalConfig build() {
            // build returns the same instance every time and replaces its server, so setter calls
            // made after build still change a config that was already returned.
            if (configure.isDebug) {
                // System.getProperty returns the default when the property is unset; for example,
                // with no revival.preapi.host set, the debug server uses TEST_HOST.
                configure.server = new ApiServer(DEFAULT_HOST_NAME,
                        System.getProperty(TEST_HOST_PROPERTY, TEST_HOST), true, null);
            } else {
                configure.server = new ApiServer(DEFAULT_HOST_NAME,
                        System.getProperty(ONLINE_HOST_PROPERTY, ONLINE_HOST), false, null);
            }

            return configure;
        }
    }
}
