package com.zalletia.hobay.data.response.taskcenter;

/**
 * A task the user's shop handed out (see TaskResp).
 */
public class MyTaskResp extends TaskResp {
}
