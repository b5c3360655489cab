/*
 * Holds one activity entry with a link, image and title; isOpen treats only opened == 1 as open.
 */
package com.zalletia.hobay.data.response.main;

public class ActResp {

    public String linkUrl;
    public String imageUrl;
    public int opened;
    public String title;

    public boolean isOpen() {
        return opened == 1;
    }
}
