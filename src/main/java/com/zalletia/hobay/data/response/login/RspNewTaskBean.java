package com.zalletia.hobay.data.response.login;

import com.zalletia.hobay.R;

/**
 * A newcomer's task: what to do, its reward and its state (0 to do, 1 reward to take, 2 done).
 */
public class RspNewTaskBean {
    public long id;
    public String title;
    public String description;
    public double amount;
    public String amountType;
    public int finishStatus;
    /** 2: bind WeChat, which the task screen does itself; the others are done elsewhere in the app. */
    public int type;

    public int getIcon() {
        return type == 2 ? R.drawable.ic_novice_task_wechat : R.drawable.ic_novice_task;
    }
}
