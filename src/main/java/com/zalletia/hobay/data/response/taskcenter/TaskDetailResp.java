package com.zalletia.hobay.data.response.taskcenter;

/**
 * A task as its page shows it, with what the user did of it: takeStatus 0 not taken, 1 taken,
 * 2 done.
 */
public class TaskDetailResp extends TaskResp {
    public String storeName;
    public long num;
    public long productId;
    public int takeStatus;
}
