package com.zalletia.hobay.data.response.zero;

/**
 * A product the user is bargaining down: status 0 not started, 1 and 2 running, 3 done, 4
 * expired; remainderTime in milliseconds.
 */
public class RspMyHaggleListItem {
    public String secretId;
    public long productId;
    public String title;
    public String mainImage;
    public double price;
    public int status;
    public long remainderTime;

    public boolean isProcessing() {
        return status == 1 || status == 2;
    }
}
