package com.zalletia.hobay.data.response.main;

import com.zalletia.hobay.data.response.main.home.CustomizeResp;

/**
 * The configured pictures of the home page: the one under the banner, the service bar's
 * background, and the head and background of the templates section.
 */
public class HomePicResp {
    public CustomizeResp minorBanner;
    public CustomizeResp navigationBarBackground;
    public CustomizeResp imageModelByHead;
    public CustomizeResp backgroundByHead;
}
