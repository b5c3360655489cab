package com.zalletia.hobay.data.request.barter;

/**
 * A barter group to publish; the answer carries it back with its new id.
 */
public class ReqBarterPublishBean {
    public long id;

    /**
     * One of the goods the group offers.
     */
    public static class ReqProductBean {
        public long productId;
    }
}
