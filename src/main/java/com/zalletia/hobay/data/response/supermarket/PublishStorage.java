/*
 * Pairs one supermarket id with a list of product ids. The no-argument constructor leaves
 * storageId at 0 and productIds null.
 */
package com.zalletia.hobay.data.response.supermarket;

import java.util.List;

/**
 * Goods put into a supermarket, by id.
 */
public class PublishStorage {
    public long storageId;
    public List<Long> productIds;

    public PublishStorage() {
    }

    public PublishStorage(long storageId, List<Long> productIds) {
        this.storageId = storageId;
        // Keeps the caller's list object itself, so later changes to that list show up here.
        this.productIds = productIds;
    }
}
