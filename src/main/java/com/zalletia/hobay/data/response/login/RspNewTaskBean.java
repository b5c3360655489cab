package com.zalletia.hobay.data.response.login;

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
}
