package com.zalletia.hobay.module.config;

/**
 * The server switch as the screens name it; the work is done by the top-level UrlBuilder.
 */
public class ChannelConfig {
    public static class UrlBuilder {
        public static String getBaseUrl() {
            return com.zalletia.hobay.module.config.UrlBuilder.getBaseUrl();
        }

        public static String buildUrl(String path) {
            return com.zalletia.hobay.module.config.UrlBuilder.buildUrl(path);
        }

        public static void setServer(String server) {
            com.zalletia.hobay.module.config.UrlBuilder.setServer(server);
        }

        public static String getTestServer() {
            return com.zalletia.hobay.module.config.UrlBuilder.getTestServer();
        }
    }
}
