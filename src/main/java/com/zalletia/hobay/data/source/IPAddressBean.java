package com.zalletia.hobay.data.source;

/**
 * The hosts of one server: the API, the images, the web pages (h5) and the logs.
 */
public class IPAddressBean {
    private String main;
    private String image;
    private String http5;
    private String log;

    public IPAddressBean(String main, String image, String http5, String log) {
        this.main = main;
        this.image = image;
        this.http5 = http5;
        this.log = log;
    }

    public String getMain() {
        return main;
    }

    public String getImage() {
        return image;
    }

    public String getHttp5() {
        return http5;
    }

    public String getLog() {
        return log;
    }
}
