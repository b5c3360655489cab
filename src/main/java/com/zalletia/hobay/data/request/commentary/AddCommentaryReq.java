package com.zalletia.hobay.data.request.commentary;

import java.util.List;

/**
 * A review of a received order: a score (1-5) and a text for each product, anonymous or not.
 */
public class AddCommentaryReq {
    public long orderId;
    public long storeId;
    public int anonymity;
    public List<Item> evaluations;

    public static class Item {
        public long productId;
        public int score;
        public String description;
        public List<String> images;
    }
}
