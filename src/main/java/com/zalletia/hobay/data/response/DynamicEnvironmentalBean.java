package com.zalletia.hobay.data.response;

import com.zalletia.hobay.config.AppConfig;

/**
 * Holds the environment settings of the running build once Environmental has made them.
 */
public class DynamicEnvironmentalBean {
    private static AppConfig config;

    public static void init(AppConfig appConfig) {
        config = appConfig;
    }
}
