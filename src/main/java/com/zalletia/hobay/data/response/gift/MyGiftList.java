package com.zalletia.hobay.data.response.gift;

import java.util.List;

/**
 * The gifts of barter credit the user has received.
 */
public class MyGiftList {
    public List<Gift> result;

    public static class Gift {
        public long id;
        public String senderName;
        public String receiverName;
        public double amount;
        public String remark;
        public Long createTime;
    }
}
