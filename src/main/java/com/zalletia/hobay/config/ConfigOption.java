package com.zalletia.hobay.config;

/**
 * The options of a configured value; DEFAULT is the partner name the release flavour shows.
 */
public enum ConfigOption {
    DEFAULT("焕商");

    private final String value;

    ConfigOption(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
