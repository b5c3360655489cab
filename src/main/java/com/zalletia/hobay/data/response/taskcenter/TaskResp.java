package com.zalletia.hobay.data.response.taskcenter;

/**
 * A task of the task centre: a red packet a shop hands out for a follow (taskType 1) or a share.
 * status 1 done, -1/-2 running (remainderDays left), other values ended; category 1 cash, else 易贝.
 */
public class TaskResp {
    public long id;
    public long userId;
    public int status;
    public int taskType;
    public int category;
    public double amount;
    public long availableNum;
    public int remainderDays;
}
