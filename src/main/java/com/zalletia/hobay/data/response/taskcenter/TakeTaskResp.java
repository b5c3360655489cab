package com.zalletia.hobay.data.response.taskcenter;

/**
 * A task the user took.
 */
public class TakeTaskResp {
    public long taskId;
}
