package com.zalletia.hobay.data.request.taskcenter;

/**
 * A task a shop publishes: taskType 1 follow the shop / 2 share the product productId, red packets
 * of amount each (category 1 cash / 2 CBP), num of them, for days.
 */
public class PublishTaskReq {
    public int taskType;
    public int category;
    public double amount;
    public int num;
    public int days;
    public Long productId;
}
